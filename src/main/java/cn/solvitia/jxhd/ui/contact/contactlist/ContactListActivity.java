/*
 * Hosts the contact list screen: it sets the layout, injects the activity context, then places a
 * single ContactListFragment in the content container.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import javax.inject.Inject;

public class ContactListActivity extends JxhdBaseActivity{

    @Inject @ActivityContext Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        // Injection runs after setContentView and before initViews, so the context field is filled
        // only from this point on.
        getJxhdActivityComponent().inject(this);

        initViews();
    }

    /**
     * A new ContactListFragment is added and committed unless the container already holds one.
     */
    private void initViews() {
        FragmentManager manager = getSupportFragmentManager();
        // On recreation the fragment manager restores the earlier fragment into this container, so
        // this check keeps a second copy from being stacked on top.
        if (manager.findFragmentById(R.id.fl_myfg_content) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        ContactListFragment fragment = new ContactListFragment();
        transaction.add(R.id.fl_myfg_content, fragment);
        transaction.commit();
    }

    @Override
    protected String getActivityName() {
        return "通讯录界面";
    }
}
