/*
 * Keeps the channel groups as lists of PostCategory objects, the group each channel returns to in
 * an identity map, and a snapshot of group 0 as last reported. Every change, whether new data, a
 * new background, the fixed limit or a tap, clears and rebuilds all item views through refresh, so
 * the group and position captured by each click listener match the lists. A tap moves one object
 * between lists, redraws, then compares group 0 with the snapshot by identity and order to decide
 * whether to report.
 */
package com.selronix.vttv2.ui.activity.article;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selronix.vttv2.api.remote.model.PostCategory;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel editor. Group 0 holds the user's channels, the other groups the channels that can be
 * added. Tapping a channel moves it between group 0 and the group it belongs to, and the changed
 * group 0 is reported through channelFinish at once (while the screen, and so its save request,
 * is still alive).
 */
public class ChannelView extends LinearLayout {

    private static final int COLUMNS = 4;

    public interface OnChannelListener {
        void channelItemClick(int position, String name);

        void channelFinish(List<PostCategory> mySelectedChannels);
    }

    private final List<String> groupNames = new ArrayList<>();
    private final List<List<PostCategory>> groups = new ArrayList<>();
    /**
     * Maps a channel to the non-zero group it goes back to when removed from group 0; keyed by
     * object identity, so equal-looking categories stay distinct.
     */
    private final Map<PostCategory, Integer> belong = new IdentityHashMap<>();
    /**
     * Group 0 as last reported, compared by identity and order in reportIfChanged.
     */
    private List<PostCategory> initialMyChannels = new ArrayList<>();
    private LinearLayout content;
    private OnChannelListener listener;
    /** Channels of group 0 up to this position cannot be removed; -1 means none. */
    private int fixedChannel = -1;
    private int normalBackground;
    private int selectedBackground;
    private int focusedBackground;

    public ChannelView(Context context) {
        super(context);
        init();
    }

    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        ScrollView scrollView = new ScrollView(getContext());
        content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        scrollView.addView(content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The first entry of the map is the user's own group; the map's order is the display order.
     */
    public void setChannels(Map<String, List<PostCategory>> channels) {
        groupNames.clear();
        groups.clear();
        belong.clear();
        for (Map.Entry<String, List<PostCategory>> entry : channels.entrySet()) {
            groupNames.add(entry.getKey());
            // Each group is copied, so moves here do not change the caller's lists; a null list
            // becomes an empty group.
            List<PostCategory> list = entry.getValue() == null ? new ArrayList<>() : new ArrayList<>(entry.getValue());
            int index = groups.size();
            for (PostCategory category : list) {
                // Only channels of group 0 start selected; they get no belong entry here, so
                // removing one sends it to group 1 unless setMyChannelBelong says otherwise.
                category.setSelected(index == 0);
                if (index > 0) {
                    belong.put(category, index);
                }
            }
            groups.add(list);
        }
        initialMyChannels = groups.isEmpty() ? new ArrayList<>() : new ArrayList<>(groups.get(0));
        refresh();
    }

    public void setFixedChannel(int fixedChannel) {
        this.fixedChannel = fixedChannel;
        refresh();
    }

    /**
     * The user's channel at myPosition goes back to group groupIndex when removed. A group that
     * does not exist falls back to the first other group.
     */
    public void setMyChannelBelong(int myPosition, int groupIndex) {
        if (groups.isEmpty() || myPosition < 0 || myPosition >= groups.get(0).size()) {
            return;
        }
        // Must run after setChannels, which clears belong; groupIndex is checked only when the
        // channel is removed.
        belong.put(groups.get(0).get(myPosition), groupIndex);
    }

    public void setChannelNormalBackground(int resId) {
        normalBackground = resId;
        refresh();
    }

    public void setChannelSelectedBackground(int resId) {
        selectedBackground = resId;
        refresh();
    }

    public void setChannelFocusedBackground(int resId) {
        focusedBackground = resId;
        refresh();
    }

    public void setOnChannelItemClickListener(OnChannelListener listener) {
        this.listener = listener;
    }

    private boolean isFixed(int group, int position) {
        // e.g. fixedChannel 1 fixes positions 0 and 1 of group 0; -1 fixes none, and other groups
        // are never fixed.
        return group == 0 && position <= fixedChannel;
    }

    private void onChannelClick(int group, int position) {
        PostCategory category = groups.get(group).get(position);
        if (listener != null) {
            // The listener hears every tap, fixed ones included, before any move, with the
            // position inside its own group.
            listener.channelItemClick(position, String.valueOf(category.getName()));
        }
        if (isFixed(group, position)) {
            return;
        }
        if (group == 0) {
            // With only group 0 there is nowhere to move a channel, so the tap does nothing
            // further.
            if (groups.size() < 2) {
                return;
            }
            Integer target = belong.get(category);
            // e.g. with 3 groups a stored 5, a 0 or no entry all send the channel to group 1.
            int to = target == null || target < 1 || target >= groups.size() ? 1 : target;
            groups.get(0).remove(position);
            category.setSelected(false);
            // Appended at the end of the target group, not at its former place.
            groups.get(to).add(category);
        } else {
            groups.get(group).remove(position);
            // Remembers the group it came from so removing it later sends it back there.
            belong.put(category, group);
            category.setSelected(true);
            groups.get(0).add(category);
        }
        refresh();
        reportIfChanged();
    }

    private void refresh() {
        content.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (5 * density);
        for (int g = 0; g < groups.size(); g++) {
            TextView title = new TextView(getContext());
            title.setText(groupNames.get(g) + (g == 0 ? "  (点击移除)" : "  (点击添加)"));
            title.setTextColor(Color.parseColor("#333333"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(margin * 2, margin * 3, margin * 2, margin);
            content.addView(title);

            List<PostCategory> list = groups.get(g);
            LinearLayout row = null;
            for (int i = 0; i < list.size(); i++) {
                // A new row every four items: 6 items make rows of 4 and 2.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    row.setPadding(margin, 0, margin, 0);
                    content.addView(row);
                }
                row.addView(createItem(g, i, list.get(i)), itemParams(margin));
            }
            if (row != null) {
                // Fills the last row with empty cells so its items keep a quarter width: 6 items
                // leave 2 and get 2 blanks; a full row gives 0 and the loop does not run.
                for (int i = list.size() % COLUMNS; i > 0 && i < COLUMNS; i++) {
                    row.addView(new TextView(getContext()), itemParams(margin));
                }
            }
        }
    }

    private LayoutParams itemParams(int margin) {
        // Each cell is 36dp high and shares the row width equally through weight 1.
        LayoutParams params = new LayoutParams(0, (int) (36 * getResources().getDisplayMetrics().density), 1);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private TextView createItem(final int group, final int position, PostCategory category) {
        TextView item = new TextView(getContext());
        item.setText(category.getName());
        item.setGravity(Gravity.CENTER);
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Fixed channels use the focused background, other channels of group 0 the selected one,
        // the rest the normal one; 0 leaves the default background.
        int background = isFixed(group, position) ? focusedBackground : group == 0 ? selectedBackground : normalBackground;
        if (background != 0) {
            item.setBackgroundResource(background);
        }
        item.setOnClickListener(v -> onChannelClick(group, position));
        return item;
    }

    private void reportIfChanged() {
        // The snapshot is updated before calling out, so the same group 0 is not reported twice;
        // e.g. from A,B,C removing A reports B,C and adding it back reports B,C,A.
        if (listener != null && !groups.isEmpty() && !sameOrder(groups.get(0), initialMyChannels)) {
            initialMyChannels = new ArrayList<>(groups.get(0));
            listener.channelFinish(new ArrayList<>(groups.get(0)));
        }
    }

    private static boolean sameOrder(List<PostCategory> a, List<PostCategory> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            // Identity comparison: the same objects in the same order count as unchanged.
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }
}
