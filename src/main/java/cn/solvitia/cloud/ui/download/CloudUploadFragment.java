/*
 * Shows the current user's upload records from CloudDB as a sectioned list. Unfinished uploads
 * come first under "正在上传", sorted with downloading status first, then waiting, then all other
 * statuses; finished ones follow under "上传完成". The context is injected in onCreate. onCreateView
 * binds the views and calls initData to rebuild fileList, then initView hands that list to a
 * CloudTransFileAdapter. The list is built only during view creation and is not reloaded while the
 * page stays visible.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.FileStatusEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.injection.component.CloudActivityComponent;
import cn.solvitia.cloud.internal.data.local.CloudDB;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;
import cn.solvitia.cloud.internal.domain.CloudFileRecordOperTypeEnum;
import cn.solvitia.cloud.internal.domain.SectionMultiItem;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class CloudUploadFragment extends XxtBaseFragment {

    /**
     * Supplied by the activity component in onCreate; initData and initView both need it, so both
     * run after injection.
     */
    @Inject
    @ActivityContext
    Context context;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Flat list mixing header rows and file rows in display order; the adapter reads this same
     * list instance.
     */
    private List<SectionMultiItem> fileList = new ArrayList<>();

    private CloudTransFileAdapter cloudTransFileAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be an XxtBaseActivity whose component is a
        // CloudActivityComponent, or the casts on the next line throw ClassCastException.
        super.onCreate(savedInstanceState);
        ((CloudActivityComponent) ((XxtBaseActivity) getActivity()).getCooperActivityComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_file_cloud, container, false);
        ButterKnife.bind(this, view);
        // initData fills fileList before initView passes it to the adapter, so the first layout
        // already has every row.
        initData();
        initView();
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * 功能描述：初始化数据
     */
    private void initData() {
        // Cleared first so that a recreated view doesn't append duplicate rows to the retained
        // list.
        fileList.clear();
        //查询上传记录列表
        List<CloudFileRecord> uploadList = CloudDB.getInstance(context).getCloudFileRecordList(CommonUtil.getWebId(context), CloudFileRecordOperTypeEnum.OPER_TYPE_UPLOAD.getCode());
        // Records are split by status: NORMAL or FINISH counts as complete and any other status as
        // in transfer, matching the test the adapter uses to pick which block to show.
        List<CloudFileRecord> completeList = new ArrayList<>();
        List<CloudFileRecord> transingList = new ArrayList<>();
        //区分是否在传输中
        for (CloudFileRecord cloudFileRecord : uploadList) {
            if (cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_NORMAL.getCode() || cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_FINISH.getCode()) {
                completeList.add(cloudFileRecord);
            } else {
                transingList.add(cloudFileRecord);
            }
        }
        /**
         * 对传输中的文件列表进行排序
         */
        if (transingList.size() > 0) {

            // Priority is 3 for downloading, 2 for waiting and 1 otherwise, and a higher priority
            // sorts first. Collections.sort is stable, so records of equal priority keep the order
            // CloudDB returned. For example, statuses [error, downloading, waiting] sort to
            // [downloading, waiting, error].
            Collections.sort(transingList, new Comparator<CloudFileRecord>() {
                @Override
                public int compare(CloudFileRecord o1, CloudFileRecord o2) {
                    //文件1优先级
                    int priority1 = 1;
                    if (o1.getStatus() == FileStatusEnum.FILE_STATUS_DOWNLOADING.getCode())
                        priority1 = 3;
                    else if (o1.getStatus() == FileStatusEnum.FILE_STATUS_WAITING.getCode())
                        priority1 = 2;
                    //文件2优先级
                    int priority2 = 1;
                    if (o2.getStatus() == FileStatusEnum.FILE_STATUS_DOWNLOADING.getCode())
                        priority2 = 3;
                    else if (o2.getStatus() == FileStatusEnum.FILE_STATUS_WAITING.getCode())
                        priority2 = 2;
                    //排序
                    long diffCompare = priority1 - priority2;
                    // A positive difference means o1 has the higher priority and is placed before
                    // o2.
                    if (diffCompare > 0) {
                        //从大到小排序
                        return -1;
                    } else if (diffCompare == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        //组装传输中的列表
        if (transingList.size() > 0) {
            // The header row carries the group type, the title and the record count shown in
            // parentheses; it is added only when the group has records, so an empty group gets no
            // header.
            SectionMultiItem sectionMultiItem = new SectionMultiItem(true, CloudCommonValue.TransGroupTypeEnum.TRANS_GROUP_TYPE_TRANSING.getGroupType(), "正在上传", transingList.size());
            fileList.add(sectionMultiItem);
            for (CloudFileRecord cloudFileRecord : transingList) {
                SectionMultiItem sectionMultiItemFile = new SectionMultiItem(cloudFileRecord, CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType());
                fileList.add(sectionMultiItemFile);
            }

        }
        //组装上传完成的列表
        if (completeList.size() > 0) {
            // The finished group always follows the in-transfer group.
            SectionMultiItem sectionMultiItem = new SectionMultiItem(true, CloudCommonValue.TransGroupTypeEnum.TRANS_GROUP_TYPE_COMPLETE.getGroupType(), "上传完成", completeList.size());
            fileList.add(sectionMultiItem);
            for (CloudFileRecord cloudFileRecord : completeList) {
                SectionMultiItem sectionMultiItemFile = new SectionMultiItem(cloudFileRecord, CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType());
                fileList.add(sectionMultiItemFile);
            }
        }

    }

    /**
     * The adapter receives fileList itself; setOperType and setController are not called here, so
     * the adapter keeps operType 0 and a null controller.
     */
    private void initView() {
        //适配器
        cloudTransFileAdapter = new CloudTransFileAdapter(context, R.layout.item_cloud_tans_file_header, fileList);
        //列表
        recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
        recyclerView.setAdapter(cloudTransFileAdapter);
        //点击事件
        cloudTransFileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               
            }
        });
        //无数据页面
        View emptyView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_file, (ViewGroup) recyclerView.getParent(), false);
        // The empty view appears when fileList has no rows, i.e. the user has no upload records;
        // it is inflated against the recycler's parent for layout params without being attached to
        // it.
        cloudTransFileAdapter.setEmptyView(emptyView);
    }

    @Override
    protected String getFragmentName() {
        // Page name returned to the base fragment.
        return "资源上传列表页面";
    }
    
}
