/*
 * Lists selectable card backgrounds in a two-column grid and lets the user preview, apply or save
 * one. presenter.loadBackgrounds fills the adapter through showBackgrounds. A plain item tap opens
 * PopupSystemBackground with that entry. The adapter's and the popup's confirm callbacks both put
 * the chosen id in bodyParams and call submitBackground, and onBackgroundResult then marks that id
 * as the current one. The popup's other action snapshots a view into a PNG and announces it to the
 * media scanner.
 */
package com.torlevex.pro.ui.personal.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torlevex.pro.R;
import com.torlevex.pro.adapter.personal.SystemBackgroundAdapter;
import com.torlevex.pro.base.activity.BaseMvpActivity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;
import com.torlevex.pro.popup.PopupSystemBackground;

import app.di.activity.SystemBackgroundComponentImpl;
import app.presenter.common.BackgroundPresenter;
import app.ui.personal.view.SystemBackgroundView;
import app.util.ClickUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class SystemBackgroundActivity extends BaseMvpActivity<BackgroundPresenter> implements SystemBackgroundView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Inject
    BackgroundPresenter presenter;

    SystemBackgroundAdapter adapter;
    private PopupSystemBackground popup;

    public static void start(Activity activity) {
        if (ClickUtils.isValidClick(activity)) {
            Intent starter = new Intent(activity, SystemBackgroundActivity.class);
            activity.startActivity(starter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_background;
    }

    @Override
    protected void initData() {
        // Starts with no data; the list arrives later through showBackgrounds.
        adapter = new SystemBackgroundAdapter(null);
        mRecyclerView.setAdapter(adapter);
        // Applies a background straight from the grid, without the popup.
        adapter.setOnItemsClickListener(id -> {
            bodyParams.id = (int) id;
            presenter.submitBackground(bodyParams);
        });
        // popup is built in initPresenter, so this tap relies on that having run.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            SystemBackgroundEntity entity = adapter.getData().get(position);
            popup.bindData(entity);
            popup.showPopupWindow();
        });
        // Requested after the listeners are attached, so a result finds a ready adapter.
        presenter.loadBackgrounds(bodyParams);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        initToolbar("装扮名片");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // One centered preview dialog is reused for every entry; bindData swaps its contents.
        popup = new PopupSystemBackground(this);
        popup.setPopupGravity(Gravity.CENTER);
        // The clicked view is captured as shown and written under a fresh UUID name. The popup
        // closes whether the save worked or not.
        popup.setOnItemsClickListener(v -> {
            View view = (View) v;
            Bitmap bitmap = captureView(view);
            String picName = UUID.randomUUID().toString();
            saveBitmap(bitmap, picName);
            popup.dismiss();
        });
        popup.setOnItemsClickListenerOk((id) -> {
            bodyParams.id = (int) id;
            presenter.submitBackground(bodyParams);
            popup.dismiss();
        });
    }

    @Override
    protected void initView() {
        SystemBackgroundComponentImpl.SystemBackgroundComponentBuilder builder = SystemBackgroundComponentImpl.builder();
        builder.appComponent(getAppComponent());
        builder.build().inject(this);
    }

    /**
     * Renders through the drawing cache and takes a bitmap from it with createBitmap before
     * destroyDrawingCache releases the cache.
     */
    public Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bitmap;
    }

    private void saveBitmap(Bitmap bitmap, String picName) {
        // Uses the same folder as the crop screens, the app-specific external Pictures directory,
        // with the caller's name plus ".png".
        File file = new File(getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), picName + ".png");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            if (compressed) {
                // The scan broadcast asks the media scanner to index the new file so it appears in
                // the gallery. The toast shows only when compress reports success.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);
                showToast("名片已经保存到相册");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BackgroundPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showBackgrounds(List<SystemBackgroundEntity> list) {
        // Replaces the whole list, including any selection flags sent by the server.
        adapter.setNewInstance(list);
    }

    @Override
    public void onBackgroundResult(BaseResponse response) {
        if (response.getCode() == 200) {
            // Acts as a single selection: every entry's card_background_id goes to 0, and only the
            // one whose id equals bodyParams.id becomes 1. With ids 4, 7 and 9 and a submitted id
            // of 7, the flags end as 0, 1, 0.
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setCard_background_id(0);
                if (adapter.getData().get(i).getId() == bodyParams.id.intValue()) {
                    adapter.getData().get(i).setCard_background_id(1);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The server message is toasted on failure too, leaving the flags untouched.
        showToast(response.getMsg());
    }
}
