/*
 * Reads the hosts map fresh from DebugUtil for every add, every delete and every list rebuild, so
 * the screen keeps no copy of its own. addHost and each row's click both change that map and pass
 * it to saveHosts. saveHosts persists the map, refreshes the HTTP client and rebuilds the list, in
 * that order. The list is shown sorted by host name through a TreeMap copy.
 */
package cn.solvitia.setting.ui.setting.hosts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.setting.R;
import cn.solvitia.setting.ui.base.SettingBaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * Edits the debug hosts table, which points a host name at an address (IP or IP:port). A row is
 * added with the two fields below the list and removed by tapping it; every change is saved and
 * the HTTP client is rebuilt so the next request uses it.
 */
public class HostsActivity extends SettingBaseActivity {

    private LinearLayout llHostsList;
    private EditText etHostName;
    private EditText etHostAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosts);

        TextView tvTopTitle = findViewById(R.id.tv_top_title);
        TextView iftvTopLeft = findViewById(R.id.iftv_top_left);
        llHostsList = findViewById(R.id.ll_hosts_list);
        etHostName = findViewById(R.id.et_host_name);
        etHostAddress = findViewById(R.id.et_host_address);

        tvTopTitle.setText(R.string.setting_hosts);
        iftvTopLeft.setText(R.string.setting_back);
        iftvTopLeft.setVisibility(View.VISIBLE);
        iftvTopLeft.setOnClickListener(v -> finish());

        findViewById(R.id.btn_host_add).setOnClickListener(v -> addHost());
        refreshHostsList();
    }

    private void addHost() {
        String hostName = etHostName.getText().toString().trim();
        String address = etHostAddress.getText().toString().trim();
        // Both fields were trimmed above, so input made only of spaces counts as empty and nothing
        // is saved.
        if (TextUtils.isEmpty(hostName) || TextUtils.isEmpty(address)) {
            ToastUtil.displayToastShort(this, getString(R.string.setting_hosts_empty_tip));
            return;
        }
        Map<String, String> hosts = DebugUtil.getHosts();
        hosts.put(hostName, address);
        saveHosts(hosts);
        // The fields are cleared only after a save. When the empty-input tip is shown instead,
        // they keep what was typed.
        etHostName.setText("");
        etHostAddress.setText("");
    }

    private void saveHosts(Map<String, String> hosts) {
        DebugUtil.setHosts(this, hosts);
        RemoteServiceUtil.refreshOkHttpClient(this);
        refreshHostsList();
    }

    private void refreshHostsList() {
        // Cleared first so a rebuild never leaves stale or duplicate rows.
        llHostsList.removeAllViews();
        for (final Map.Entry<String, String> entry : new TreeMap<>(DebugUtil.getHosts()).entrySet()) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_host, llHostsList, false);
            ((TextView) itemView.findViewById(R.id.tv_host_name)).setText(entry.getKey());
            ((TextView) itemView.findViewById(R.id.tv_host_address)).setText(entry.getValue());
            itemView.setOnClickListener(v -> {
                Map<String, String> hosts = DebugUtil.getHosts();
                // Removes the row by the key captured when the list was built. Every save rebuilds
                // the list, so that key matches the current map.
                hosts.remove(entry.getKey());
                saveHosts(hosts);
            });
            llHostsList.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected String getActivityName() {
        return "调试hosts页面";
    }
}
