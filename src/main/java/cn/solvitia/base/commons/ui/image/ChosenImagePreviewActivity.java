/*
 * Shows the chosen images in a pager starting at the passed index, with a "current/total" counter
 * and a button that deletes the shown image. Deletions edit the same list the pager adapter reads,
 * and deleting the last image closes the page. finish always puts the remaining list in the result
 * as RESULT_OK, so any exit that goes through it reports the deletions.
 */
package cn.solvitia.base.commons.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 已选图片预览页面：浏览 PARAM_BASECOMMONS_CHOSEN_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST，可删除当前图片；
 * 离开时以 PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST 返回剩下的图片。
 */
public class ChosenImagePreviewActivity extends XxtBaseActivity {

    static final String PARAM_IMAGE_LIST = "PARAM_BASECOMMONS_CHOSEN_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST";
    static final String PARAM_SELECTED_INDEX = "PARAM_BASECOMMONS_BASECHOSEN_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT";

    /**
     * Local copy of the intent list; the adapter holds this very object, so removals here reach
     * the pager.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    private PhotoViewPager vpImages;
    private ImageShowNewActivity.ImagePagerAdapter adapter;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chosen_image_preview);
        ArrayList<String> images = getIntent().getStringArrayListExtra(PARAM_IMAGE_LIST);
        if (images != null) {
            imageList.addAll(images);
        }
        int selectedIndex = getIntent().getIntExtra(PARAM_SELECTED_INDEX, 0);

        tvIndex = (TextView) findViewById(R.id.tv_chosen_image_preview_index);
        vpImages = (PhotoViewPager) findViewById(R.id.vp_chosen_image_preview);
        // A null listener makes taps on an image do nothing here.
        adapter = new ImageShowNewActivity.ImagePagerAdapter(imageList, null);
        vpImages.setAdapter(adapter);
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndex();
            }
        });
        if (selectedIndex >= 0 && selectedIndex < imageList.size()) {
            vpImages.setCurrentItem(selectedIndex);
        }
        // Sets the counter for the starting page, since the listener may not fire for it, e.g. at
        // index 0.
        refreshIndex();

        findViewById(R.id.tv_chosen_image_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_chosen_image_preview_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = vpImages.getCurrentItem();
                if (position >= 0 && position < imageList.size()) {
                    imageList.remove(position);
                    // Every page is rebuilt from the shortened list, because the adapter's
                    // getItemPosition returns POSITION_NONE.
                    adapter.notifyDataSetChanged();
                    if (imageList.isEmpty()) {
                        finish();
                        return;
                    }
                    // The pager has already stepped back if needed: deleting the 3rd of 3 shows
                    // "2/2".
                    refreshIndex();
                }
            }
        });
    }

    private void refreshIndex() {
        tvIndex.setText(imageList.isEmpty() ? "" : (vpImages.getCurrentItem() + 1) + "/" + imageList.size());
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Uses the chooser's result key, so the caller reads this result the way it reads a
        // chooser result.
        intent.putStringArrayListExtra(ImageChooseActivity.PARAM_SELECTED_IMAGE_LIST, imageList);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected String getActivityName() {
        return "已选图片预览页面";
    }
}
