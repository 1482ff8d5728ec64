/*
 * onCreate reads the preselected id, wires the title bar, list and empty view, and starts
 * loadRelations. loadRelations fetches through LibraryService on an IO thread and delivers on the
 * main thread. Success and failure both end in showRelations, which refreshes the list, the empty
 * view and the check mark. The two parallel lists are the state shared by all of these steps: the
 * adapter shows the names, and a tap maps its position back to the id at the same index.
 */
package cn.solvitia.library.ui.contactrelations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.library.R;
import cn.solvitia.library.data.remote.LibraryService;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择学生与联系人的关系：列出服务端的家庭关系([{id, name}])，预选传入的关系，选中后以
 * resultCode 100 返回 relationId 与 relationName。
 */
@Route(path = "/library/ContactRelationsActivity")
public class ContactRelationsActivity extends XxtBaseActivity {

    /**
     * The caller puts the preselected relation id under this key; when it is missing, 0 is used.
     */
    static final String PARAM_SELECTED_RELATION_ID = "PARAM_LIBRARY_CONTACT_RELATIONS_ACTIVITY_SELECTED_RELATION_ID_INT";
    private static final int RESULT_CODE_RELATION = 100;

    /**
     * Ids and names are added and cleared together, so index i in one list always belongs to index
     * i in the other.
     */
    private final List<Integer> relationIdList = new ArrayList<>();
    private final List<String> relationNameList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView lvRelations;
    private TextView tvEmpty;
    private int selectedRelationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_relations);
        selectedRelationId = getIntent().getIntExtra(PARAM_SELECTED_RELATION_ID, 0);
        ((TextView) findViewById(R.id.tv_library_top_title)).setText("选择关系");
        findViewById(R.id.tv_library_top_back).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_contact_relations_empty);
        // The empty view doubles as a retry button and runs the request again.
        tvEmpty.setOnClickListener(v -> loadRelations());
        lvRelations = findViewById(R.id.lv_contact_relations);
        // The adapter wraps relationNameList itself, so changing that list and calling
        // notifyDataSetChanged is enough to redraw the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, relationNameList);
        lvRelations.setAdapter(adapter);
        lvRelations.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvRelations.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes both lists because they are filled in lockstep.
            Logger.getInstance(this).writeClickLog("选择联系人关系", getActivityName(), getActivityUrl(), relationNameList.get(position));
            Intent data = new Intent();
            data.putExtra("relationId", relationIdList.get(position));
            data.putExtra("relationName", relationNameList.get(position));
            // The result code is 100 rather than RESULT_OK, so the calling screen must check for
            // 100 to read relationId and relationName.
            setResult(RESULT_CODE_RELATION, data);
            finish();
        });
        loadRelations();
    }

    private void loadRelations() {
        XXTHud.show(this);
        LibraryService.Creator.newService(this).getRelations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonArray>bindToLifecycle())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        XXTHud.dismiss();
                        Logger.saveException(ContactRelationsActivity.this, e);
                        RemoteServiceUtil.showRequestErrorInfo(ContactRelationsActivity.this, e);
                        // The lists keep what they held before the failure; after a failed first
                        // load they are empty, so the empty view appears and offers a retry.
                        showRelations();
                    }

                    @Override
                    public void onNext(JsonArray relations) {
                        XXTHud.dismiss();
                        // Clearing first makes a retry replace the earlier rows instead of
                        // appending to them.
                        relationIdList.clear();
                        relationNameList.clear();
                        for (JsonElement element : relations) {
                            // Elements that are not objects, and objects missing id or name, are
                            // skipped. For example [{"id":1,"name":"A"},{"id":2},5] yields ids [1]
                            // and names ["A"].
                            if (!element.isJsonObject()) {
                                continue;
                            }
                            JsonObject relation = element.getAsJsonObject();
                            if (relation.has("id") && relation.has("name")) {
                                relationIdList.add(relation.get("id").getAsInt());
                                relationNameList.add(relation.get("name").getAsString());
                            }
                        }
                        showRelations();
                    }
                });
    }

    private void showRelations() {
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(relationNameList.isEmpty() ? View.VISIBLE : View.GONE);
        // selectedRelationId is boxed to an Integer and compared by equals; if no loaded relation
        // has that id, no row gets checked.
        int index = relationIdList.indexOf(selectedRelationId);
        if (index >= 0) {
            lvRelations.setItemChecked(index, true);
        }
    }

    @Override
    protected String getActivityName() {
        return "选择联系人关系页面";
    }
}
