/*
 * Lets the user pick videos from the device media store, either one at a time or up to nine, and
 * hands the choice back over EventBus. Once storage permission is granted, a cursor loader queries
 * all external videos newest first. onLoadFinished reads each video's duration and size through
 * setVideoInfo, groups the videos by parent folder, and puts an 'all videos' set first in the
 * grid. The footer button opens a popup of those folders, and picking one swaps the grid's list.
 * In multi mode mSelectedImages is shared by the grid checkboxes, the OK button and the camera
 * result, and completeMulti or completeSingle closes the screen and posts the result.
 */
package com.selronix.vttv2.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.selronix.vttv2.utils.TimeSwitch;
import com.selronix.vttv2.utils.ViewUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 选择视频页面, 可单选和多选
 */
public class VideoGridActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * 选择模式
     */
    private static final String BUNDLE_KEY_ISMULTI = "BUNDLE_KEY_ISMULTI";
    /**
     * Extra key for an opaque tag that the caller passes in; it is only carried back in the
     * single-selection event so the receiver can tell which request it answers.
     */
    private static final String BUNDLE_KEY_TAGGER = "BUNDLE_KEY_TAGGER";

    /**
     * Item view types for VideoGridAdapter; getItemViewType returns only ITEM_TYPE_NORMAL.
     */
    private static final int ITEM_TYPE_CAMERA = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    // 打开相机
    public static final int REQ_CAMERA = 1431;
    /**
     * Loader ids for onCreateLoader: LOADER_ALL queries every video, and LOADER_CATEGORY filters
     * by a path passed in the loader args.
     */
    public static final int LOADER_ALL = 0;     //全部图片
    public static final int LOADER_CATEGORY = 1;//文件夹下图片
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.tv_ok)
    TextView mOkView;
    @BindView(R.id.rl_footer_panel)
    RelativeLayout mFooterPanelView;
    @BindView(R.id.btn_dir)
    Button mDirView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read from the intent in setupViews; it decides whether checkboxes and the OK button show and
     * whether a thumbnail tap finishes at once.
     */
    private boolean mMulti;                 // 是否多选模式
    private ImageSetAdapter mImageSetAdapter;
    /**
     * Null unless start() supplied one; passed through unchanged in ImageSingleSelectedEvent.
     */
    private String targger = null;
    /**
     * Launches the picker with the mode and tag as extras; setupViews reads both back, and the
     * 'title' extra is not read in this class.
     */
    public static void start(Context context, boolean isMulti,  String targger) {
        Intent intent = new Intent(context, VideoGridActivity.class);
        intent.putExtra(BUNDLE_KEY_ISMULTI, isMulti);
        intent.putExtra(BUNDLE_KEY_TAGGER, targger);
        intent.putExtra("title", "选择视频");
        context.startActivity(intent);
    }

    /**
     * Column order matters: index 0 (path), 1 (name) and 2 (date added) are used by position in
     * onCreateLoader and onLoadFinished.
     */
    private final String[] IMAGE_PROJECTION = {        //查询图片需要的数据列
            MediaStore.Images.Media.DATA,                   //图片的路径
            MediaStore.Images.Media.DISPLAY_NAME,           //图片的名字
            MediaStore.Images.Media.DATE_ADDED,             //图片的生成时间
            MediaStore.Images.Media._ID
    };


    /**
     * Created only when a load returns at least one row, so it stays null until then.
     */
    private VideoGridAdapter mVideoGridAdapter = null;
    /**
     * Rebuilt on each load; element 0 is the 'all videos' set and the rest are one set per parent
     * folder in first-seen order.
     */
    private ArrayList<ImageSet> mImageSetList = new ArrayList<>(); // 所有的图片文件夹
    private ListPopupWindow mFolderPopupWindow;
    private String mCurrentPhotoPath;   // 摄像头拍照后照片地址
    /**
     * Cell side in pixels: the screen width minus two 2dp gaps, divided by three columns, set in
     * setupViews. For example, with a width of 1080 and a gap of 6px, (1080 - 12) / 3 = 356.
     */
    private int mImageGridSize;         // Image尺寸
    /**
     * Grows only through a check-panel tap (capped at 9) or a camera result, and is posted by
     * reference in ImageMultiSelectedEvent.
     */
    private ArrayList<ImageItem> mSelectedImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.black_arrow);
            getSupportActionBar().setTitle("选择视频");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }

        // Both extras fall back to defaults when absent, so a plain intent opens single mode with
        // a null tag.
        Intent data = getIntent();
        mMulti = data.getBooleanExtra(BUNDLE_KEY_ISMULTI, false);
        targger = data.getStringExtra(BUNDLE_KEY_TAGGER);
        if (mSelectedImages == null) {
            mSelectedImages = new ArrayList<>();
        }

        if (mMulti) {
            mOkView.setVisibility(View.VISIBLE);
            mOkView.setEnabled(false);
            if (null != mSelectedImages || !mSelectedImages.isEmpty()) {
                refreshOkView();
            }
        } else {
            mOkView.setVisibility(View.GONE);
        }

        // 根据屏幕宽度计算Image尺寸
        mImageGridSize = (DensityUtil.getDisplayWidth(this) - ImageUtil.dip2px(2.0f) * 2) / 3;

        // The loader and the folder adapter are created only after storage permission is granted;
        // on denial the grid stays empty and the folder button does nothing.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // initLoader triggers onCreateLoader(LOADER_ALL) and later onLoadFinished
                        // on this activity.
                        getSupportLoaderManager().initLoader(LOADER_ALL, null, VideoGridActivity.this);
                        mImageSetAdapter = new ImageSetAdapter(VideoGridActivity.this);
                        // The list is usually still empty here, so this clears the adapter's own
                        // empty list; the folder button refreshes it again with the loaded sets.
                        mImageSetAdapter.refreshData(mImageSetList);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                    }
                })
                .start();
    }

    @OnClick(R.id.tv_ok)
    void OkClick() {
        completeMulti();
    }

    @OnClick(R.id.btn_dir)
    void showFolderListPopupwindow() {
        // Without storage permission there is no folder adapter and nothing to list.
        if (mImageSetAdapter == null) {
            return;
        }
        // The popup is built lazily on the first tap, sized to the full screen width and five
        // eighths of the screen height.
        if (mFolderPopupWindow == null) {
            createPopupFolderList(DensityUtil.getDisplayWidth(this), DensityUtil.getDisplayHeight(this));
        }

        // The window is dimmed before the toggle; if the popup was already showing, dismiss runs
        // the listener that restores alpha 1.0.
        backgroundAlpha(0.3f);
        mImageSetAdapter.refreshData(mImageSetList);
        mFolderPopupWindow.setAdapter(mImageSetAdapter);

        if (mFolderPopupWindow.isShowing()) {
            mFolderPopupWindow.dismiss();
        } else {
            mFolderPopupWindow.show();
            int index = mImageSetAdapter.getSelectIndex();
            // Scrolls one row above the selected folder so it is not pinned to the top edge; for
            // example, a selection of 3 scrolls to row 2, and row 0 stays 0.
            index = index == 0 ? index : index - 1;
            mFolderPopupWindow.getListView().setSelection(index);
        }
    }

    /**
     * Starts the camera with an output file under the app's temp folder; the path is kept in
     * mCurrentPhotoPath for onActivityResult.
     */
    private void takePicture() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // EXTRA_OUTPUT is added only when a camera app resolves and a file object
                        // was made. From Android N a FileProvider content URI replaces the file
                        // URI.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            File imageFile = createImageSaveFile();
                            if (imageFile != null) {
                                // 根据版本号不同使用不同的Uri构造方式
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            FileProvider.getUriForFile(VideoGridActivity.this,
                                                    "com.selronix.vttv2.fileprovider", imageFile));

                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                                }
                            }
                        }
                        startActivityForResult(intent, REQ_CAMERA);
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ViewUtil.showMessage(3, "您没有开启文件存储权限，无法继续操作，请在设置中打开权限");
                    }
                })
                .start();
    }

    /**
     * Picks the app temp folder when external storage is writable (creating it if needed),
     * otherwise the system data directory, and records the full path as a side effect.
     */
    private File createImageSaveFile() {
        File tempFile;
        File storageDir;
        if (SdcardUtil.hasSdcardAndCanWrite()) {
            storageDir = new File(AppContext.getTmpFolderPath());
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

        } else {
            storageDir = Environment.getDataDirectory();
        }
        // Create an image file name
        String timeStamp = System.currentTimeMillis() + ".png";
        // The name is the current millisecond time plus '.png', for example 1700000000000.png;
        // onActivityResult parses that number back as the item's date.
        tempFile = new File(storageDir + "/" + timeStamp);
        mCurrentPhotoPath = storageDir + "/" + timeStamp;
        return tempFile;
    }

    //准备数据
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Both queries read the video table sorted by date added, newest first, so the first row
        // of each folder becomes its cover.
        if (id == LOADER_ALL) {
            CursorLoader cursorLoader = new CursorLoader(
                    this,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,      //查询的数据表的uri
                    IMAGE_PROJECTION,                                   //查询的列
                    null,                                               //查询的条件
                    null,                                               //查询的参数
                    IMAGE_PROJECTION[2] + " DESC");                      //排序的方式
            return cursorLoader;
        } else if (id == LOADER_CATEGORY) {
            // args must carry a 'path' string; wrapping it in % makes LIKE match any stored path
            // that contains it.
            CursorLoader cursorLoader = new CursorLoader(
                    this,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,      //查询的数据表的uri
                    IMAGE_PROJECTION,                                   //查询的列
                    IMAGE_PROJECTION[0] + " like ?",                    //查询的条件
                    new String[]{"%" + args.getString("path") + "%"},   //查询的参数
                    IMAGE_PROJECTION[2] + " DESC");                      //排序的方式
            return cursorLoader;

        }
        // Any other id gets no loader.
        return null;
    }

    //显示数据
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The folder list and button label reset on every load, so a restarted loader rebuilds the
        // sets from scratch.
        mImageSetList.clear();
        mDirView.setText("全部视频");//加载完成就设置所有图片为默认目录
        if (data != null) {
            List<ImageItem> imageList = new ArrayList<>();
            int count = data.getCount();
            // With zero rows the method returns before any adapter is set, leaving the grid and
            // mVideoGridAdapter as they were.
            if (count <= 0) {
                return;
            }
            data.moveToFirst();         //从第一个开始读取图片数据
            // Each row becomes an ImageItem with its duration read from the file, then is added
            // both to the flat list and to the set for its parent folder.
            do {
                String path = data.getString(data
                        .getColumnIndexOrThrow(IMAGE_PROJECTION[0]));       //记录图片的路径
                String name = data.getString(data
                        .getColumnIndexOrThrow(IMAGE_PROJECTION[1]));       //图片的名字
                long dateTime = data.getLong(data
                        .getColumnIndexOrThrow(IMAGE_PROJECTION[2]));       //记录图片添加时间
                ImageItem image = new ImageItem(path, name, dateTime);
                setVideoInfo(image);
                imageList.add(image);                                       //记录扫描到的所有图片
                //若没有改图片的文件夹就加上该文件夹
                File file = new File(path);
                File parentFile = file.getParentFile();                     //记录该图片的文件夹
                // A candidate set is built for every row, but it is kept only when no equal set is
                // already listed; matching relies on ImageSet.equals.
                ImageSet imageSet = new ImageSet();
                imageSet.setName(parentFile.getName());
                imageSet.setPath(parentFile.getAbsolutePath());
                imageSet.setCover(image);
                if (!mImageSetList.contains(imageSet)) {
                    List<ImageItem> imageItems = new ArrayList<>();
                    imageItems.add(image);
                    imageSet.setImageItems(imageItems);
                    mImageSetList.add(imageSet);
                } else {
                    // An existing folder gets the item appended to its stored list, so that set
                    // keeps the cover of its first (newest) video.
                    mImageSetList.get(mImageSetList.indexOf(imageSet)).getImageItems().add(image);
                }
            } while (data.moveToNext());

            // count > 0 was checked, so imageList has at least one entry and get(0) is the newest
            // video overall.
            ImageSet imageSet = new ImageSet();
            imageSet.setName("全部视频");
            imageSet.setCover(imageList.get(0));
            imageSet.setImageItems(imageList);
            imageSet.setPath(File.separator);
            // Any set equal to the 'all videos' set is removed before the new one is inserted at
            // index 0, so only one such set stays in the list.
            if (mImageSetList.contains(imageSet)) {
                mImageSetList.remove(imageSet);
            }
            mImageSetList.add(0, imageSet);

            // The grid shows the list that belongs to the 'all videos' set, so later edits to that
            // set's list show up in the grid.
            mVideoGridAdapter = new VideoGridAdapter(this, mImageSetList.get(0).getImageItems());
            mGridView.setAdapter(mVideoGridAdapter);//数据绑定
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * 初始化弹出文件夹选择窗
     *
     * @param width
     * @param height
     */
    private void createPopupFolderList(int width, int height) {
        // Modal and anchored to the footer panel; its adapter is mImageSetAdapter, which must
        // already exist when this runs.
        mFolderPopupWindow = new ListPopupWindow(this);
        mFolderPopupWindow.setAdapter(mImageSetAdapter);
        mFolderPopupWindow.setContentWidth(width);
        mFolderPopupWindow.setWidth(width);
        // Integer math, for example a 1920px screen gives 1920 * 5 / 8 = 1200px.
        mFolderPopupWindow.setHeight(height * 5 / 8);
        mFolderPopupWindow.setAnchorView(mFooterPanelView);
        mFolderPopupWindow.setModal(true);
        mDirView.setText("全部视频");
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        mFolderPopupWindow.setAnimationStyle(R.style.ImageFolderPopupwindowAnimStyle);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The indicator moves right away; the dismissal and the grid swap wait 100 ms on a
                // Handler of the main looper.
                mImageSetAdapter.setSelectIndex(position);
                // The set is read from the popup's adapter at run time. mVideoGridAdapter is
                // non-null here only because a loaded folder list must exist for a row to be
                // tapped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFolderPopupWindow.dismiss();
                        ImageSet imageSet = (ImageSet) parent.getAdapter().getItem(position);
                        if (null != imageSet) {
                            mVideoGridAdapter.refreshData(imageSet.getImageItems());
                            mDirView.setText(imageSet.getName());
                        }
                        mGridView.smoothScrollToPosition(0);
                    }
                }, 100);

            }
        });
    }

    /**
     * 改变背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha; 0.3 dims it behind the popup and 1.0 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 多选返回数据
     *
     */
    private void completeMulti() {
        // The screen closes first; the event then carries the selected list to whoever is
        // registered on the default EventBus.
        onBackPressed();
        EventBus.getDefault().post(new ImageMultiSelectedEvent(mSelectedImages));
    }

    /**
     * 单选返回数据
     */
    private void completeSingle(ImageItem item) {
        // Posts the chosen item together with targger, which is null if start() was given none.
        onBackPressed();
        EventBus.getDefault().post(new ImageSingleSelectedEvent(item, targger));
    }

    /**
     * Ok按钮更新
     */
    @SuppressLint("StringFormatMatches")
    private void refreshOkView() {
        // With a selection the button is enabled and shows the count through a format string; with
        // none it shows the plain label and is disabled.
        if (mSelectedImages.size() > 0) {
            mOkView.setEnabled(true);
            mOkView.setText(getResources().getString(R.string.pic_select_select_complete, mSelectedImages.size()));
        } else {
            mOkView.setText(getResources().getString(R.string.pic_select_complete));
            mOkView.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are used only in multi mode: the new file is appended to the selection
        // and the screen finishes at once, without passing the nine-item cap check.
        if (resultCode == RESULT_OK && requestCode == REQ_CAMERA) {
            if (mMulti) {
                String path = mCurrentPhotoPath;
                String name = FileUtil.getFileNameWithExt(mCurrentPhotoPath);
                String tempTime = FileUtil.getFileName(mCurrentPhotoPath);
                // The base name is expected to be the millisecond stamp written by
                // createImageSaveFile; any other name makes Long.parseLong throw
                // NumberFormatException.
                long dateTime = Long.parseLong(tempTime);
                ImageItem  image = new ImageItem(path, name, dateTime);
                setVideoInfo(image);
                mSelectedImages.add(image);
                completeMulti();
            }
        }
    }

    /**
     * Feeds the folder popup; lastSelected is the row index that shows the indicator and starts at
     * 0, the 'all videos' set.
     */
    class ImageSetAdapter extends BaseAdapter {
        int mImageSize;
        int lastSelected = 0;
        private Context mContext;
        private LayoutInflater mInflater;
        private List<ImageSet> mImageSets = new ArrayList<>();

        public ImageSetAdapter(Context context) {
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            mImageSize = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_72);// 默认大小
        }

        /**
         * A non-empty list is kept by reference, not copied. A null or empty one clears whichever
         * list was last stored, which may be mImageSetList itself.
         */
        public void refreshData(List<ImageSet> imageSets) {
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
        public ImageSet getItem(int position) {
            return mImageSets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout and its holder stores itself as the view tag; a
            // recycled row reuses that tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_image_folder, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bindData(getItem(position));
            // Both branches set visibility, so a recycled row never keeps another row's indicator.
            if (lastSelected == position){
                holder.mIndicatorView.setVisibility(View.VISIBLE);
            }else {
                holder.mIndicatorView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Repeating the current index returns early, so no redraw is triggered.
         */
        public void setSelectIndex(int i) {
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

            /**
             * ButterKnife fills the four views and the format string, then the tag lets getView
             * reuse this holder.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }

            void bindData(ImageSet data) {
                mNameView.setText(data.getName());
                // The format string receives the folder's video count as its only argument.
                mSizeView.setText(String.format(folderPicCount, data.getImageItems().size()));

                // The cover is decoded at three quarters of the grid cell size with no disk cache;
                // the division runs first, so a 356px cell gives 356 / 4 * 3 = 267px.
                GlideApp.with(mContext)                             // 加载图片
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

    /**
     * Shows one ImageItem list as square thumbnails; refreshData swaps which list, and checkbox
     * state comes from mSelectedImages.
     */
    class VideoGridAdapter extends BaseAdapter {
        Context mContext;
        List<ImageItem> mImages;

        public VideoGridAdapter(Context context, List<ImageItem> images) {
            mContext = context;
            mImages = images;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // 不显示拍照条目
            return ITEM_TYPE_NORMAL;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            View videoView;
            if (type == ITEM_TYPE_CAMERA) {
                videoView = LayoutInflater.from(mContext).inflate(R.layout.item_select_image_camera, parent, false);
                videoView.setTag(null);
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePicture();
                    }
                });

            } else {
                ViewHolder holder;
                if (null == convertView) {
                    videoView = LayoutInflater.from(mContext).inflate(R.layout.item_select_video, null);
                    holder = new ViewHolder(videoView);
                    videoView.setTag(holder);
                } else {
                    videoView = convertView;
                    holder = (ViewHolder) videoView.getTag();
                }
                final ImageItem item = getItem(position);

                // The holder's existing LayoutParams are changed in place to make the thumbnail a
                // square of mImageGridSize.
                ViewGroup.LayoutParams params = holder.mThumbView.getLayoutParams();
                params.width = params.height = mImageGridSize;
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                GlideApp.with(mContext)                             // 加载图片
                        .load(new File(item.getPath()))
                        .centerCrop()
                        .thumbnail(0.5f)
                        .override(mImageGridSize / 4 * 3, mImageGridSize / 4 * 3)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_image_place_holder)
                        .into(holder.mThumbView);

                // Checkbox state uses ImageItem equality in mSelectedImages and is set on every
                // bind, so recycled cells show the right state.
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

                // This listener replaces the empty one set above; in single mode a tap finishes
                // with this item, in multi mode it does nothing.
                holder.mThumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mMulti) {
                            completeSingle(item);
                        }
                    }
                });

                // Toggles the item in the shared selection; the cap of 9 applies only to
                // additions, and removals always work.
                holder.mThumbCheckPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mSelectedImages.contains(item)) {
                            mSelectedImages.remove(item);
                        } else {
                            if (mSelectedImages.size() < 9) {
                                mSelectedImages.add(item);
                            } else {
                                ViewUtil.showMessage(3, "最多一次选9张");
                            }
                        }

                        // The redraw refreshes every visible checkbox, and refreshOkView updates
                        // the count and enabled state.
                        notifyDataSetChanged();

                        refreshOkView();
                    }
                });

                holder.duration_text.setText(item.getVideo_durationStr());
            }


            return videoView;
        }

        /**
         * A null or empty list is ignored and the current list stays; the redraw still happens.
         */
        public void refreshData(List<ImageItem> images) {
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
            ImageView imgCheck;   // 是否选中
            @BindView(R.id.duration_text)
            TextView duration_text;
            /**
             * The view tag is set here and again by getView, both times to this holder.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
                view.setTag(this);
            }


        }
    }

    /**
     * Fills duration, width and height once per item. An already set duration string returns the
     * item untouched. An empty path or an unreadable file leaves the fields unset. null returns
     * null.
     */
    public static ImageItem setVideoInfo(ImageItem videoInfo) {
        if (null != videoInfo) {
            if (videoInfo.getVideo_durationStr() != null) {
                return videoInfo;
            }
            // A duration string that is already set skips this step, so each item is read from
            // disk once.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Throws from setDataSource or a parse are caught below. A parse that fails part
                // way keeps the fields already set, for example a duration but no width.
                if (!TextUtils.isEmpty(videoInfo.getPath())){
                    retriever.setDataSource(videoInfo.getPath());
                    String duration = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_DURATION);

                    String swidth = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String sheight = retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    // The duration is in milliseconds and is truncated to whole seconds, for
                    // example "83500" gives 83; a missing value gives 0.
                    long seconds = TextUtils.isEmpty(duration) ? 0L : Long.parseLong(duration) / 1000L;
                    videoInfo.setVideo_duration(seconds);
                    videoInfo.setVideo_durationStr(TimeSwitch.secondToTime(seconds));
                    videoInfo.setVideo_width(TextUtils.isEmpty(swidth) ? 0L : Long.parseLong(swidth));
                    videoInfo.setVideo_height(TextUtils.isEmpty(sheight) ? 0L : Long.parseLong(sheight));
                }
            } catch (RuntimeException e) {
                // A corrupt, missing or unreadable file keeps its fields unset.
            }
            // Runs whether or not extraction threw, so the retriever is released in every case.
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }

            return videoInfo;
        } else {
            return null;
        }
    }

}
