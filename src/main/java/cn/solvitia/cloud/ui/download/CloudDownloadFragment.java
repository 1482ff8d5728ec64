/*
 * Shows the download transfer list: rows come from the local database's download records, split
 * into an in-progress group and a finished group, each under a header row. One fileList backs both
 * the adapter and the QueueDownloadController queue, so initView must create the adapter and
 * controller before initData fills the list and hands it to the controller. The start button
 * starts the queue and the stop button stops it. When the whole queue ends, the listener given to
 * the controller stops it as well.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.FileStatusEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.R2;
import cn.solvitia.cloud.injection.component.CloudActivityComponent;
import cn.solvitia.cloud.internal.data.local.CloudDB;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;
import cn.solvitia.cloud.internal.domain.CloudFileRecordOperTypeEnum;
import cn.solvitia.cloud.internal.domain.SectionMultiItem;
import cn.solvitia.cloud.util.download.QueueDownloadController;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Also implements DownloadContextListener itself, though initData registers an anonymous listener
 * with the controller rather than this fragment.
 */
public class CloudDownloadFragment extends XxtBaseFragment implements DownloadContextListener {


    @BindView(R2.id.cloud_trans_rcv)
    RecyclerView recyclerView;
    private Button start;
    private Button stop;
    @Inject
    @ActivityContext
    Context context;
    private CloudTransFileAdapter cloudTransFileAdapter;
    /**
     * One list instance shared by reference with the adapter and the controller; initData clears
     * and refills it rather than replacing it, so both keep seeing the current rows.
     */
    private List<SectionMultiItem> fileList = new ArrayList<>();
    private QueueDownloadController downloadController;

    public CloudDownloadFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because initView and initData read the
        // injected context. The host activity must be an XxtBaseActivity whose component is a
        // CloudActivityComponent, or one of these casts throws.
        CloudActivityComponent component = (CloudActivityComponent) ((XxtBaseActivity) getActivity())
                .getCooperActivityComponent();
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_file_cloud, container, false);
        // Binds recyclerView before initView sets its adapter and layout manager.
        ButterKnife.bind(this, view);
        // Static okdownload setting, so it reaches beyond this fragment: up to six downloads may
        // run in parallel.
        DownloadDispatcher.setMaxParallelRunningCount(6);//设置可并发下载

        // Order matters: initData calls downloadController and cloudTransFileAdapter, which
        // initView creates, so swapping these two calls would throw a NullPointerException.
        initView();
        initData();
        // The buttons are found by id and wired only after the list and queue exist.
        start = (Button) view.findViewById(R.id.button2);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(v);
            }
        });
        stop = (Button) view.findViewById(R.id.button3);
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopDownload(v);
            }
        });
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    private void initData() {
        // Cleared first so a repeated call does not append a second copy of every header and row.
        fileList.clear();

        //数据库获取下载列表
        List<CloudFileRecord> fileRecordListDb = CloudDB.getInstance(context).getCloudFileRecordList(CommonUtil.getWebId(context), CloudFileRecordOperTypeEnum.OPER_TYPE_DOWNLOAD.getCode());
        //添加测试数据
        // The test records go into a list of their own, which neither the rows nor the download
        // queue read.
        List<CloudFileRecord> testRecordList = new ArrayList<CloudFileRecord>();
        CloudFileRecord cloudFileRecord2 = new CloudFileRecord();
        cloudFileRecord2.fileId = 1;
        cloudFileRecord2.fileName = "文件1";
        cloudFileRecord2.fileUrl = "http://media.example/n/meeting/manage/voice/7478f2c4952447769040a0210d81afd4.mp3";
        cloudFileRecord2.fileSuffix = "mp3";
        cloudFileRecord2.fileSize = 11111;
        cloudFileRecord2.fileType = 2;
        cloudFileRecord2.status = 21;
        testRecordList.add(cloudFileRecord2);

        CloudFileRecord cloudFileRecord3 = new CloudFileRecord();
        cloudFileRecord3.fileId = 2;
        cloudFileRecord3.fileName = "文件2";
        cloudFileRecord3.fileUrl = "http://media.example/n/meeting/manage/voice/daf836d6dfe142deaa61e419cfbb9ac4.mp3";
        cloudFileRecord3.fileSuffix = "mp3";
        cloudFileRecord3.fileSize = 11111;
        cloudFileRecord3.fileType = 2;
        cloudFileRecord3.status = 21;
        testRecordList.add(cloudFileRecord3);

        CloudFileRecord cloudFileRecord4 = new CloudFileRecord();
        cloudFileRecord4.fileId = 3;
        cloudFileRecord4.fileName = "文件3";
        cloudFileRecord4.fileUrl = "http://media.example/n/meeting/manage/voice/3e0202ef1af34f84bb228073a90d5654.mp3";
        cloudFileRecord4.fileSuffix = "mp3";
        cloudFileRecord4.fileSize = 11111;
        cloudFileRecord4.fileType = 2;
        cloudFileRecord4.status = 21;
        testRecordList.add(cloudFileRecord4);

        CloudFileRecord cloudFileRecord5 = new CloudFileRecord();
        cloudFileRecord5.fileId = 4;
        cloudFileRecord5.fileName = "文件4";
        cloudFileRecord5.fileUrl = "http://media.example/n/meeting/manage/voice/f7539922c62f4abcb7a78e8090a6a36c.mp3";
        cloudFileRecord5.fileSuffix = "mp3";
        cloudFileRecord5.fileSize = 11111;
        cloudFileRecord5.fileType = 2;
        cloudFileRecord5.status = 21;
        testRecordList.add(cloudFileRecord5);

        CloudFileRecord cloudFileRecord = new CloudFileRecord();
        cloudFileRecord.fileId = 5;
        cloudFileRecord.fileName = "文件5";
        cloudFileRecord.fileUrl = "http://media.example/n/meeting/manage/voice/7478f2c4952447769040a0210d81afd4.mp3";
        cloudFileRecord.fileSuffix = "mp3";
        cloudFileRecord.fileSize = 11111;
        cloudFileRecord.fileType = 2;
        cloudFileRecord.status = 21;

        CloudFileRecord cloudFileRecord6 = new CloudFileRecord();
        cloudFileRecord6.fileId = 1;
        cloudFileRecord6.fileName = "文件6";
        cloudFileRecord6.fileUrl = "http://dldir1.qq.com/weixin/Windows/WeChatSetup.exe";
        cloudFileRecord6.fileSuffix = "exe";
        cloudFileRecord6.fileType = 4;
        testRecordList.add(cloudFileRecord6);

        List<CloudFileRecord> transingList = new ArrayList<CloudFileRecord>();
        List<CloudFileRecord> completeList = new ArrayList<CloudFileRecord>();
        // Normal or finished records go to the finished group; every other status, such as
        // downloading or waiting, goes to the in-progress group.
        for(CloudFileRecord record : fileRecordListDb){
            if(record.getStatus() == FileStatusEnum.FILE_STATUS_NORMAL.getCode() || record.getStatus() == FileStatusEnum.FILE_STATUS_FINISH.getCode()){
                completeList.add(record);
            }else{
                transingList.add(record);
            }
        }

        //排序
        if(transingList.size() > 0){
            // Ranks downloading as 3, waiting as 2 and any other status as 1, then returns -1 when
            // o1 ranks higher, so higher ranks come first. Example: statuses [other, waiting,
            // downloading] give ranks [1, 2, 3] and sort to [downloading, waiting, other].
            // Collections.sort is stable, so equal ranks keep their database order.
            Collections.sort(transingList, new Comparator<CloudFileRecord>() {
                @Override
                public int compare(CloudFileRecord o1, CloudFileRecord o2) {
                    int o1Index = 1;
                    int o2Index = 1;
                    if(o1.getStatus() == FileStatusEnum.FILE_STATUS_DOWNLOADING.getCode()){
                        o1Index = 3;
                    }else if(o1.getStatus() == FileStatusEnum.FILE_STATUS_WAITING.getCode()){
                        o1Index = 2;
                    }

                    if(o2.getStatus() == FileStatusEnum.FILE_STATUS_DOWNLOADING.getCode()){
                        o2Index = 3;
                    }else if(o2.getStatus() == FileStatusEnum.FILE_STATUS_WAITING.getCode()){
                        o2Index = 2;
                    }
                    long diff = o1Index - o2Index;
                    if(diff > 0){
                        return -1;
                    }else if(diff == 0){
                        return 0;
                    }else if(diff < 0){
                        return 1;
                    }
                    return 1;
                }
            });
        }
        if(transingList.size() > 0) {

            // Header row for the in-progress group, carrying its record count; added only when the
            // group is non-empty, so an empty group shows no header.
            SectionMultiItem transingHead = new SectionMultiItem(true,CloudCommonValue.TransGroupTypeEnum.TRANS_GROUP_TYPE_TRANSING.getGroupType(), "正在下载" , transingList.size());

            fileList.add(transingHead);
            for (CloudFileRecord record : transingList) {
                SectionMultiItem item = new SectionMultiItem(record,CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType());
                fileList.add(item);
            }
        }

        if(completeList.size() > 0) {

            // The finished group follows the in-progress one, so fileList reads header, rows,
            // header, rows in that order.
            SectionMultiItem completeHead = new SectionMultiItem(true,CloudCommonValue.TransGroupTypeEnum.TRANS_GROUP_TYPE_COMPLETE.getGroupType(), "下载完成" , completeList.size());

            fileList.add(completeHead);
            for (CloudFileRecord record : completeList) {
                SectionMultiItem item = new SectionMultiItem(record,CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType());
                fileList.add(item);
            }
        }

        // Hands the controller the shared fileList, header rows included, plus a listener that
        // logs each task end and stops the controller once the whole queue ends.
        downloadController.initTask(context, new DownloadContextListener() {
            @Override
            public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
                Log.i("CloudDownloadFragment","taskEnd: "+task.getFilename()+"  endcause: "+ cause+"  realCause: "+realCause+" remainCount ："+remainCount);
            }

            @Override
            public void queueEnd(@NonNull DownloadContext context) {
                Log.i("queueEnd","queueEnd: "+context.getTasks().length );
                downloadController.stop();
            }
        }, fileList);

        // The adapter already holds fileList, so a refresh is enough to show the new rows.
        cloudTransFileAdapter.notifyDataSetChanged();
    }

    private void getDataFromDb() {
        //从数据库获取下载列表
        List<CloudFileRecord> fileRecordListDb = CloudDB.getInstance(context).getCloudFileRecordList(CommonUtil.getWebId(context), CloudFileRecordOperTypeEnum.OPER_TYPE_DOWNLOAD.getCode());

    }

    private void initView() {
        // Controller taken from getInstance; the adapter, the buttons and initData all use this
        // same reference.
        downloadController = QueueDownloadController.getInstance(context);
        // Passes fileList itself, so later changes to it show after a notify call.
        cloudTransFileAdapter = new CloudTransFileAdapter(context, R.layout.item_cloud_tans_file_header, fileList);
        // Marks the rows as download operations and gives the adapter the same controller the
        // buttons use.
        cloudTransFileAdapter.setOperType(CloudFileRecordOperTypeEnum.OPER_TYPE_DOWNLOAD.getCode());
        cloudTransFileAdapter.setController(downloadController);
        recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
        recyclerView.setAdapter(cloudTransFileAdapter);
        cloudTransFileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Inflated against the RecyclerView's parent only for layout parameters and not attached;
        // the adapter shows it when fileList has no rows.
        View emptyView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.empty_file, (ViewGroup) recyclerView.getParent(), false);
        cloudTransFileAdapter.setEmptyView(emptyView);
    }


    public void startDownload(View v) {
        // Starts the queue the controller was given in initData.
        downloadController.start(false);

    }

    public void stopDownload(View v) {

        CloudFileRecord cloudFileRecord2 = new CloudFileRecord();
        cloudFileRecord2.fileId = 1;
        cloudFileRecord2.fileName = "文件7";
        cloudFileRecord2.fileUrl = "http://media.example/n/meeting/manage/voice/98b299ee9df1487bbb383689a8bda62d.mp3";
        cloudFileRecord2.fileSuffix = "mp3";
        cloudFileRecord2.fileSize = 1111;
        cloudFileRecord2.status = 21;
        cloudFileRecord2.fileType = 4;

        // Passes the same controller again; the adapter already holds it from initView.
        cloudTransFileAdapter.setController(downloadController);


        SectionMultiItem multiItem = new SectionMultiItem(cloudFileRecord2, CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType());
        cloudTransFileAdapter.notifyDataSetChanged();

        // The test row stays in this list of its own, out of fileList and the queue.
        List<SectionMultiItem> items = new ArrayList<>();
        items.add(multiItem);
        // Pauses the queue, as the queue's end does.
        downloadController.stop();

    }

    /**
     * Logs the task end under a different message prefix from the anonymous listener that initData
     * registers with the controller.
     */
    @Override
    public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
        Log.i("CloudDownloadFragment","新接口 taskEnd: "+task.getFilename()+"  endcause: "+ cause+"  realCause: "+realCause+" remainCount ："+remainCount);
    }

    /**
     * Stops the controller when the queue ends, the same as the listener in initData does.
     */
    @Override
    public void queueEnd(@NonNull DownloadContext context) {
        Log.i("queueEnd","新接口 queueEnd: "+context.getTasks().length );
        downloadController.stop();
    }

    /**
     * Page name this fragment reports to its base class.
     */
    @Override
    protected String getFragmentName() {
        return "资源下载列表页面";
    }
}
