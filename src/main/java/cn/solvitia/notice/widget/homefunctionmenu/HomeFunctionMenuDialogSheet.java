/*
 * Shows a bottom popup sheet listing menu items, each drawn as a name plus an icon loaded from a
 * web URL, a local drawable name or a default icon. Callers set the title, data, listener and
 * checked position through chained setters before the popup is shown, because onCreate reads them
 * once to build the title and the adapter. A tap on an item's ll_items view reports the position
 * and name to the OnSelectListener and may dismiss the sheet. Light or dark colours are applied
 * only when the library's default layout is in use.
 */
package cn.solvitia.notice.widget.homefunctionmenu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.notice.internal.domain.HomeFunctionMenuModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFunctionMenuDialogSheet extends BottomPopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private CharSequence title;
    private List<HomeFunctionMenuModel.HomeFunctionMenuItem> data = new ArrayList<>();
    private OnSelectListener selectListener;
    private int checkedPosition = -1;
    private RecyclerView recyclerView;
    private TextView tvTitle, tvCancel;
    private View vvDivider;

    /**
     * Both layout ids are stored before addInnerContent runs, so getImplLayoutId already sees the
     * caller's id when the content is inflated.
     */
    public HomeFunctionMenuDialogSheet(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        // A layout id of 0 means no custom layout, and the library's default bottom list layout is
        // used instead.
        return bindLayoutId == 0 ? R.layout._xpopup_bottom_impl_list : bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This view must be a VerticalRecyclerView even in a custom layout, because it is cast to
        // one here and in both theme methods.
        recyclerView = findViewById(R.id.recyclerView);
        if (bindLayoutId != 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        tvTitle = findViewById(R.id.tv_title);
        tvCancel = findViewById(R.id.tv_cancel);
        vvDivider = findViewById(R.id.vv_divider);

        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> dismiss());
        }
        if (tvTitle != null) {
            // An empty or null title hides both the title view and the divider under it, so the
            // list starts at the top of the sheet.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
                View xpopup_divider = findViewById(R.id.xpopup_divider);
                if (xpopup_divider != null)
                    xpopup_divider.setVisibility(View.GONE);
            } else {
                tvTitle.setText(title);
            }
        }

        // The adapter holds the list that data pointed to at this moment, so setMenuData has no
        // effect on the visible items once the sheet has been created. A custom item layout must
        // still contain tv_text, iv_image and ll_items, since convert and the click setup look
        // them up by those ids.
        BaseQuickAdapter adapter = new BaseQuickAdapter<HomeFunctionMenuModel.HomeFunctionMenuItem, BaseViewHolder>(
                bindItemLayoutId == 0 ? cn.solvitia.notice.R.layout.item_home_function_menu_sheet : bindItemLayoutId, data) {
            @Override
            protected void convert(BaseViewHolder helper, HomeFunctionMenuModel.HomeFunctionMenuItem item) {
                helper.setText(cn.solvitia.notice.R.id.tv_text, item.getName());
                ImageView imageView = helper.getView(cn.solvitia.notice.R.id.iv_image);
                loadIcon(imageView, item.getLogo());

            }
        };
        // 设置按钮的点击事件
        adapter.addChildClickViewIds(cn.solvitia.notice.R.id.ll_items);
        // 设置 item 子 View 的点击事件监听
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The position comes from the adapter and is used to index data, which is the same
            // list the adapter was given.
            if (selectListener != null) selectListener.onSelect(position, data.get(position).getName());
            // The checked position is tracked only when setCheckedPosition set it to something
            // other than -1 beforehand; otherwise it stays -1 and the list is not redrawn.
            if (checkedPosition != -1) {
                checkedPosition = position;
                adapter1.notifyDataSetChanged();
            }
            if (popupInfo.autoDismiss) dismiss();
        });
        recyclerView.setAdapter(adapter);
        applyTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(false);
    }

    /**
     * Resolves the icon in three ways: an empty logo gives the default icon, an http or https URL
     * is loaded by Picasso, and any other text is looked up as a drawable name.
     */
    private void loadIcon(ImageView imageView, String logo) {
        int defaultIcon = cn.solvitia.notice.R.drawable.ic_publish_notice;
        if (TextUtils.isEmpty(logo)) {
            imageView.setImageResource(defaultIcon);
            return;
        }

        if (logo.startsWith("http://") || logo.startsWith("https://")) {
            // Picasso shows the default icon while the image downloads and keeps it if the
            // download fails.
            Picasso.get()
                    .load(logo)
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .into(imageView);
            return;
        }

        // Handle local resources
        String resName = logo;
        if (resName.startsWith("/")) {
            resName = resName.substring(1);
        }

        // Remove extension if present
        int dotIndex = resName.lastIndexOf('.');
        // Only a dot after the first character counts as an extension. For example,
        // "/menu_home.png" becomes "menu_home", but ".png" keeps its dot.
        if (dotIndex > 0) {
            resName = resName.substring(0, dotIndex);
        }

        int resId = getContext().getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so unknown names fall back to
        // the default icon.
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageResource(defaultIcon);
        }
    }

    public HomeFunctionMenuDialogSheet setTitle(CharSequence text) {
        title = text;
        return this;
    }

    public HomeFunctionMenuDialogSheet setMenuData(List<HomeFunctionMenuModel.HomeFunctionMenuItem> list) {
        // A null list is replaced by an empty one, so the adapter and the click handler never get
        // a null list.
        data = list == null ? new ArrayList<>() : list;
        return this;
    }

    public HomeFunctionMenuDialogSheet setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
        return this;
    }

    /**
     * Any value other than -1 turns on checked-position tracking in the click handler.
     */
    public HomeFunctionMenuDialogSheet setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    protected void applyTheme() {
        // A custom layout keeps its own colours; only the default layout is recoloured here.
        if (bindLayoutId == 0) {
            if (popupInfo.isDarkTheme) applyDarkTheme();
            else applyLightTheme();
        }
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(true);
        if (tvTitle != null) tvTitle.setTextColor(getResources().getColor(R.color._xpopup_white_color));
        if (tvCancel != null) tvCancel.setTextColor(getResources().getColor(R.color._xpopup_white_color));
        View viewById = findViewById(R.id.xpopup_divider);
        if (viewById != null)
            viewById.setBackgroundColor(getResources().getColor(R.color._xpopup_list_dark_divider));
        if (vvDivider != null) vvDivider.setBackgroundColor(Color.parseColor("#1B1B1B"));
        // The background gets the dark colour, with the two top corners rounded by
        // popupInfo.borderRadius and the bottom corners left square.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_dark_color),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(false);
        if (tvTitle != null) tvTitle.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        if (tvCancel != null) tvCancel.setTextColor(getResources().getColor(R.color._xpopup_dark_color));
        View viewById = findViewById(R.id.xpopup_divider);
        if (viewById != null)
            viewById.setBackgroundColor(getResources().getColor(R.color._xpopup_list_divider));
        if (vvDivider != null) vvDivider.setBackgroundColor(getResources().getColor(R.color._xpopup_white_color));
        // This matches the dark branch, using the light colour instead.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_light_color),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }
}
