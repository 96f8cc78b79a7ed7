/*
 * Lets the user pick one or several images from the device's media store, or take a new photo, and
 * hands the choice back through EventBus. Once storage permission is granted, setupViews starts a
 * cursor loader, and onLoadFinished turns the rows into ImageItem objects grouped into per-folder
 * ImageSet entries, with an all-images set at index 0 that feeds the GridView adapter. The folder
 * button opens a ListPopupWindow backed by ImageSetAdapter over the same mImageSetList, and
 * picking a folder swaps the grid's list. In single mode tapping a thumbnail posts
 * ImageSingleSelectedEvent; in multi mode the check panels fill mSelectedImages, and the OK button
 * or a camera result posts ImageMultiSelectedEvent, each then closing the page.
 */
package com.selronix.vttv2.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selronix.vttv2.AppContext;
import com.selronix.vttv2.R;
import com.selronix.vttv2.base.BaseActivity;
import com.selronix.vttv2.bean.ImageItem;
import com.selronix.vttv2.bean.ImageSet;
import com.selronix.vttv2.events.ImageMultiSelectedEvent;
import com.selronix.vttv2.events.ImageSingleSelectedEvent;
import com.selronix.vttv2.ui.widget.GlideApp;
import com.selronix.vttv2.ui.widget.RuntimeRationale;
import com.selronix.vttv2.utils.DensityUtil;
import com.selronix.vttv2.utils.FileUtil;
import com.selronix.vttv2.utils.ImageUtil;
import com.selronix.vttv2.utils.SdcardUtil;
import com.selronix.vttv2.utils.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片网格选择页
 */
public class ImageGridActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader ids handled by onCreateLoader; the category loader needs a "path" entry in its
     * arguments bundle.
     */
    public static final int LOADER_ALL = 0;
    public static final int LOADER_CATEGORY = 1;
    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    public static final int REQ_CAMERA = 1431;
    /**
     * View types returned by getItemViewType: position 0 is the camera tile, every later position
     * is a photo.
     */
    private static final int ITEM_TYPE_CAMERA = 0;//相机照片
    private static final int ITEM_TYPE_NORMAL = 1;//普通照片

    /**
     * Intent extra keys written by start and read back in setupViews.
     */
    private static final String BUNDLE_KEY_ISMULTI = "BUNDLE_KEY_ISMULTI";
    private static final String BUNDLE_KEY_TAGGER = "BUNDLE_KEY_TAGGER";

    /**
     * Columns are read by position: index 0 is the file path, 1 the display name and 2 the date
     * added, which the loaders also use for the path filter and the sort order.
     */
    private final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID
    };
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.btn_dir)
    Button mDirView;
    @BindView(R.id.tv_ok)
    TextView mOkView;
    @BindView(R.id.rl_footer_panel)
    RelativeLayout mFooterPanelView;
    /**
     * Path of the file the camera is told to write, set by createImageSaveFile and read in
     * onActivityResult; kept in the saved instance state.
     */
    private String mCurrentPhotoPath;
    private ImageGridAdapter mImageGridAdapter = null;
    private ImageSetAdapter mImageSetAdapter;
    /**
     * Caller-supplied tag, passed unchanged in the single-selection event.
     */
    private String targger;
    /**
     * Folder groups built by onLoadFinished, with the all-images set first; ImageSetAdapter shows
     * this very list once refreshData has been given it while it is non-empty.
     */
    private ArrayList<ImageSet> mImageSetList = new ArrayList<>();//   用于描述每个图集属性
    /**
     * Shared by the grid cells, refreshOkView and completeMulti; the check panel handler lets it
     * grow to at most nine items.
     */
    private ArrayList<ImageItem> mSelectedImages;//   选中的照片
    private ListPopupWindow mFolderPopupWindow;
    /**
     * Side length in pixels of one grid cell, computed once in setupViews.
     */
    private int mImageGridSize;
    private boolean mMulti; //是否多选

    /**
     * Opens the page; multi chooses multi-selection and targger is echoed back in the
     * single-selection event.
     */
    public static void start(Context context, boolean multi, String targger) {
        Intent intent = new Intent(context, ImageGridActivity.class);
        intent.putExtra(BUNDLE_KEY_ISMULTI, multi);
        intent.putExtra(BUNDLE_KEY_TAGGER, targger);
        intent.putExtra("title", "选择照片");
        context.startActivity(intent);
    }

    /**
     * Posts whatever is selected; refreshOkView keeps this button disabled while nothing is.
     */
    @OnClick({R.id.tv_ok})
    void OkClick() {
        completeMulti();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    /**
     * 展示图集目录列表
     */
    @OnClick({R.id.btn_dir})
    void showFolderListPopupwindow() {
        // Without storage permission there is no folder adapter and nothing to list.
        if (mImageSetAdapter == null) {
            return;
        }

        if (mFolderPopupWindow == null) {
            createPopupFolderList(DensityUtil.getDisplayWidth(this), DensityUtil.getDisplayHeight(this));
        }

        // The window is dimmed before the toggle below; when the popup is being closed, its
        // dismiss listener from createPopupFolderList sets the alpha back to 1.0 right after.
        backgroundAlpha(0.3f);
        mImageSetAdapter.refreshData(mImageSetList);
        // The same adapter the popup was built with is set again on every open.
        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        if (mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        } else {
            mFolderPopupWindow.show();
            // The list is scrolled so the row just above the selected folder comes first, leaving
            // the selected one second: index 3 scrolls to 2, while index 0 stays at 0.
            int index = mImageSetAdapter.getSelectIndex();
            index = index == 0 ? index : index - 1;
            mFolderPopupWindow.getListView().setSelection(index);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        //设置titlebar
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.black_arrow);
            getSupportActionBar().setTitle("选择图片");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The path of a photo being taken survives the process being killed while the camera is
        // in front.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        // Missing extras give single selection and a null tag.
        mMulti = getIntent().getBooleanExtra(BUNDLE_KEY_ISMULTI, false);
        targger = getIntent().getStringExtra(BUNDLE_KEY_TAGGER);

        //初始化已选图片
        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<>();
        }

        // In multi mode the OK button starts disabled, and refreshOkView then sets its label and
        // enabled state from the current selection.
        if (mMulti) {
            mOkView.setVisibility(View.VISIBLE);
            mOkView.setEnabled(false);
            if (mSelectedImages != null || !mSelectedImages.isEmpty()) {
                refreshOkView();
            }
        } else {
            mOkView.setVisibility(View.GONE);
        }

        // Three columns share the display width minus twice the two-dip spacing: on a 1080-pixel
        // display where 2 dip is 6 pixels, each cell is (1080 - 12) / 3 = 356 pixels.
        mImageGridSize = (DensityUtil.getDisplayWidth(this) - ImageUtil.dip2px(2) * 2) / 3;

        // Nothing is queried until storage permission is granted; on grant the loader starts and
        // the folder adapter is created, so after a denial the grid stays without an adapter.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        //开启加载器
                        getSupportLoaderManager().initLoader(LOADER_ALL, null, ImageGridActivity.this);
                        mImageSetAdapter = new ImageSetAdapter(ImageGridActivity.this);
                        mImageSetAdapter.refreshData(mImageSetList);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                    }
                })
                .start();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    /**
     * Asks for storage permission again, then launches the system camera with EXTRA_OUTPUT
     * pointing at the path from createImageSaveFile; the result comes back to onActivityResult
     * under REQ_CAMERA.
     */
    private void takePicture() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The intent is started only when some activity can handle image capture.
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // 创建保存图片的文件
                            File photoFile = createImageSaveFile();
                            // 如果文件创建成功了
                            if (photoFile != null) {
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri imageUri = FileProvider.getUriForFile(ImageGridActivity.this, "com.selronix.vttv2.fileprovider", photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                } else {
                                    Uri imageUri = Uri.fromFile(photoFile);
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                }
                            }
                            startActivityForResult(takePictureIntent, REQ_CAMERA);
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                    }
                })
                .start();
    }

    /**
     * 创建保存拍照照片的文件
     */
    private File createImageSaveFile() {
        // Only builds the path and stores it in mCurrentPhotoPath; no file is created on disk
        // here, the camera app writes it.
        File dir;
        // Falls back to the app's own files directory when there is no writable SD card.
        if (SdcardUtil.hasSdcardAndCanWrite()) {
            dir = new File(AppContext.getTmpFolderPath());
            if (!dir.exists()) dir.mkdirs();
        } else {
            dir = getFilesDir();
        }
        // The base name is the current time in milliseconds, which onActivityResult parses back as
        // the item's date.
        String imageFileName = System.currentTimeMillis() + ".png";
        String imageFilePath = dir + "/" + imageFileName;
        mCurrentPhotoPath = imageFilePath;
        return new File(imageFilePath);
    }

    /**
     * 创建弹出的ListView
     */
    private void createPopupFolderList(int width, int height) {
        // Built on the first open with the screen size, then reused for later opens.
        mFolderPopupWindow = new ListPopupWindow(this);

        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        // 这里设置为填充。
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        // 设置高度为屏幕高度的5/8
        mFolderPopupWindow.setHeight(height * 5 / 8);
        mFolderPopupWindow.setAnchorView(mFooterPanelView);
        mFolderPopupWindow.setModal(true);
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // 设置弹出动画
        mFolderPopupWindow.setAnimationStyle(R.style.ImageFolderPopupwindowAnimStyle);
        // 设置点击监听
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> tempAdapterView, View view, final int index, long id) {
                // The indicator moves at once, while closing the popup and swapping the grid's
                // data wait 100 ms.
                mImageSetAdapter.setSelectIndex(index);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismiss();
                        // The item comes from the clicked list's adapter, that is ImageSetAdapter
                        // over mImageSetList.
                        ImageSet imageSet = (ImageSet) tempAdapterView.getAdapter().getItem(index);
                        if (null != imageSet) {
                            // ImageGridAdapter.refreshData ignores an empty list, so the grid
                            // keeps its previous images in that case.
                            mImageGridAdapter.refreshData(imageSet.getImageItems());
                            // 更新
                            mDirView.setText(imageSet.getName());
                        }
                        // 滑动到最初始位置
                        mGridView.smoothScrollToPosition(0);
                    }
                }, 100);// 延时

            }
        });
    }

    /**
     * Sets the alpha of the whole activity window; 0.3 dims it behind the folder popup and 1.0
     * restores it.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 多选完成
     */
    private void completeMulti() {
        // Subscribers receive the selection list itself, then the page closes.
        EventBus.getDefault().post(new ImageMultiSelectedEvent(mSelectedImages));
        onBackPressed();
    }

    private void completeSingle(ImageItem imageItem) {
        // Posts the picked item with the caller's tag, then closes the page.
        EventBus.getDefault().post(new ImageSingleSelectedEvent(imageItem, targger));
        onBackPressed();
    }

    @SuppressLint("StringFormatMatches")
    private void refreshOkView() {
        // With items selected the button is enabled and its label is formatted with the count,
        // e.g. 3 for three items; with none it shows the plain label and is disabled.
        if (mSelectedImages.size() > 0) {
            mOkView.setEnabled(true);
            mOkView.setText(getResources().getString(R.string.pic_select_select_complete, mSelectedImages.size()));
        } else {
            mOkView.setText(getResources().getString(R.string.pic_select_complete));
            mOkView.setEnabled(false);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Both queries sort newest first by date added; the category query matches any row whose
        // file path contains the given path, so "/DCIM" becomes the pattern "%/DCIM%". Any other
        // id gets null.
        if (id == LOADER_ALL) {
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null,
                    IMAGE_PROJECTION[2] + " DESC");
        } else if (id == LOADER_CATEGORY) {
            return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                    IMAGE_PROJECTION[0] + " like ?", new String[]{"%" + args.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Every load starts from an empty folder list, so repeated loads do not stack duplicate
        // folders.
        mImageSetList.clear();
        // A null cursor leaves the folder list empty and the grid as it was.
        if (data != null) {
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            if (data.getCount() <= 0) {
                // No images: the grid still gets its camera tile.
                mImageGridAdapter = new ImageGridAdapter(ImageGridActivity.this, imageItems);
                mGridView.setAdapter(mImageGridAdapter);
                return;
            }

            // Rows arrive newest first, so each folder's first item, which is also its cover, is
            // its newest image.
            data.moveToFirst();
            do {
                String path = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));

                ImageItem imageItem = new ImageItem(path, name, dateTime);
                imageItems.add(imageItem);
                // Images are grouped by parent directory, matched through ImageSet's equals: a new
                // folder gets a list holding this image, while a known folder has the image
                // appended to the list of the set already stored.
                File imageFile = new File(path);
                File imageParentFile = imageFile.getParentFile();
                ImageSet imageSet = new ImageSet();
                imageSet.setName(imageParentFile.getName());
                imageSet.setPath(imageParentFile.getAbsolutePath());
                imageSet.setCover(imageItem);
                if (!mImageSetList.contains(imageSet)) {
                    ArrayList<ImageItem> imageItemlist = new ArrayList<>();
                    imageItemlist.add(imageItem);
                    imageSet.setImageItems(imageItemlist);
                    mImageSetList.add(imageSet);
                } else {
                    ImageSet imageSet2 = mImageSetList.get(mImageSetList.indexOf(imageSet));
                    imageSet2.getImageItems().add(imageItem);
                }
            } while (data.moveToNext());

            // Folder holding every image, with the newest as cover and path "/"; any set already
            // equal to it is removed before it is put at index 0.
            ImageSet allImageSet = new ImageSet();
            allImageSet.setName("全部图片");
            allImageSet.setCover(imageItems.get(0));
            allImageSet.setImageItems(imageItems);
            allImageSet.setPath("/");
            if (mImageSetList.contains(allImageSet)) {
                mImageSetList.remove(allImageSet);
            }
            mImageSetList.add(0, allImageSet);

            // The grid starts on the all-images set, which matches the popup's initial selected
            // index of 0.
            mImageGridAdapter = new ImageGridAdapter(ImageGridActivity.this, mImageSetList.get(0).getImageItems());
            mGridView.setAdapter(mImageGridAdapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Only a successful camera capture is handled, and only in multi mode: the new file becomes a
     * selected item and the selection is posted at once. In single mode the result is not acted on
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CAMERA:
                    if (mMulti) {
                        String imagePath = mCurrentPhotoPath;
                        String imageName = FileUtil.getFileNameWithExt(mCurrentPhotoPath);
                        // The base file name is the millisecond timestamp written by
                        // createImageSaveFile; if the base name is not a number, parsing throws
                        // NumberFormatException.
                        long imageDate = Long.parseLong(FileUtil.getFileName(mCurrentPhotoPath));
                        ImageItem imageItem = new ImageItem(imagePath, imageName, imageDate);
                        mSelectedImages.add(imageItem);
                        completeMulti();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 网格视图
     */
    class ImageGridAdapter extends BaseAdapter {
        /**
         * Images of the current folder; replaced through refreshData.
         */
        List<ImageItem> mImages;
        Context mContext;


        public ImageGridAdapter(Context context, List<ImageItem> images) {
            mContext = context;
            mImages = images;
        }

        @Override
        public int getCount() {
            // One extra slot for the camera tile, so an empty list still shows one cell.
            return mImages.size() + 1;
        }

        @Override
        public ImageItem getItem(int i) {
            // Position 0 is the camera tile and maps to null; position 1 maps to image 0, position
            // 2 to image 1, and so on.
            return i == 0 ? null : mImages.get(i - 1);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 第一个一般作为跳转相机项，直接返回
            if (getItemViewType(position) == ITEM_TYPE_CAMERA) {
                // The camera tile is inflated anew on every call and its tag cleared, so it never
                // carries a holder.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image_camera, parent, false);
                convertView.setTag(null);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });
            } else {
                ViewHolder holder;
                // Recycled photo cells carry their holder in the tag; a view type count of 2 keeps
                // the list from passing a camera tile in as convertView here.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                final ImageItem item = getItem(position);
                ViewGroup.LayoutParams lp = holder.mThumbView.getLayoutParams();
                // Each photo cell is a square of mImageGridSize pixels.
                lp.width = lp.height = mImageGridSize;
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mMulti) {

                        } else {

                        }
                    }
                });

                // Decoded at three quarters of the cell size, e.g. 356 / 4 * 3 = 267 pixels, and
                // not cached on disk.
                GlideApp.with(mContext)
                        .load(new File(item.getPath()))
                        .centerCrop()
                        .thumbnail(0.5f)
                        .override(mImageGridSize / 4 * 3, mImageGridSize / 4 * 3)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(holder.mThumbView);

                // Check icons show membership in mSelectedImages, compared with ImageItem's
                // equals.
                if (mMulti) {
                    holder.imgCheck.setVisibility(View.VISIBLE);
                    if (mSelectedImages.contains(item)) {
                        holder.imgCheck.setImageResource(R.drawable.ic_comm_checkbox_on);
                    } else {
                        holder.imgCheck.setImageResource(R.drawable.ic_comm_checkbox_off);
                    }
                } else {
                    holder.imgCheck.setVisibility(View.GONE);
                }

                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 单选状态下点击图片直接完成选择
                        if (!mMulti) {
                            completeSingle(item);
                        }

                    }
                });

                // 处理多选情况下的交互
                holder.mThumbCheckPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggles the item; adding is refused once nine are selected, so a tenth
                        // tap shows a message and the list stays at nine. The grid is then redrawn
                        // for the check icons and the OK button label refreshed.
                        if (mSelectedImages.contains(item)) {
                            mSelectedImages.remove(item);
                        } else {
                            if (mSelectedImages.size() < 9) {
                                mSelectedImages.add(item);
                            } else {
                                ViewUtil.showMessage(3, "最多一次选9张");
                            }
                        }
                        notifyDataSetChanged();
                        refreshOkView();
                    }
                });
            }

            return convertView;
        }

        /**
         * Only position 0 is the camera type.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_NORMAL;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        /**
         * 刷新图片列表数据
         */
        public void refreshData(List<ImageItem> images) {
            // A null or empty list keeps the current images, yet the grid is still redrawn.
            if (images != null && images.size() > 0) {
                mImages = images;
            }
            notifyDataSetChanged();
        }

        class ViewHolder {
            @BindView(R.id.iv_thumb)
            ImageView mThumbView;
            @BindView(R.id.fl_thumb_check_panel)
            FrameLayout mThumbCheckPanel;
            @BindView(R.id.iv_thumb_check)
            ImageView imgCheck;

            /**
             * ButterKnife.bind fills the three view fields through the matching view-binding
             * class.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }
        }
    }

    /**
     * 图集目录
     */
    class ImageSetAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        /**
         * Starts as the adapter's own empty list; refreshData swaps in the caller's list when that
         * is non-empty.
         */
        private List<ImageSet> mImageSets = new ArrayList<>();
        int mImageSize;
        /**
         * Position of the highlighted folder, 0 (all images) at start; also read by
         * showFolderListPopupwindow to scroll the popup.
         */
        int lastSelected = 0;

        public ImageSetAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mImageSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_72);
        }

        /**
         * 刷新图集数据
         */
        public void refreshData(List<ImageSet> imageSets) {
            // Given a non-empty list, the adapter keeps that very list, so later changes to
            // mImageSetList show through; a null or empty argument clears whatever list the
            // adapter currently holds.
            if (imageSets != null && imageSets.size() > 0) {
                mImageSets = imageSets;
            } else {
                mImageSets.clear();
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mImageSets.size();
        }

        @Override
        public ImageSet getItem(int i) {
            return mImageSets.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row gets its holder from the ViewHolder constructor, which stores itself as
            // the view's tag for later reuse.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_select_image_folder, viewGroup, false);
                holder = new ViewHolder(view);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.bindData(getItem(i));
            // Only the row at lastSelected shows the indicator; INVISIBLE keeps the space on the
            // other rows.
            if (lastSelected == i) {
                holder.mIndicatorView.setVisibility(View.VISIBLE);
            } else {
                holder.mIndicatorView.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        public void setSelectIndex(int i) {
            // Choosing the folder already selected causes no redraw.
            if (lastSelected == i) {
                return;
            }
            lastSelected = i;
            notifyDataSetChanged();
        }

        public int getSelectIndex() {
            return lastSelected;
        }

        class ViewHolder {
            @BindView(R.id.iv_cover)
            ImageView mCoverView;
            @BindView(R.id.tv_name)
            TextView mNameView;
            @BindView(R.id.tv_size)
            TextView mSizeView;
            @BindView(R.id.iv_indicator)
            ImageView mIndicatorView;

            @BindString(R.string.pic_select_folder_pic_count)
            String folderPicCount;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }

            /**
             * The count label formats folderPicCount with the folder's image count, and the cover
             * is the folder's newest image, loaded at three quarters of the grid cell size.
             */
            void bindData(ImageSet data) {
                mNameView.setText(data.getName());
                mSizeView.setText(String.format(folderPicCount, data.getImageItems().size()));
                // 显示图片
                GlideApp.with(mContext)
                        .load(new File(data.getCover().getPath()))
                        .centerCrop()
                        .thumbnail(0.5f)
                        .override(mImageGridSize / 4 * 3, mImageGridSize / 4 * 3)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(mCoverView);
            }
        }
    }
}
