/*
 * Opens Android share sheets for text and images, either through a plain chooser over all
 * ACTION_SEND handlers or aimed at one installed app. The aimed methods query activities that
 * accept an image/jpeg ACTION_SEND and build an explicit intent per candidate. They keep the first
 * candidate whose application label equals a label constant and whose activity label contains a
 * description constant. That single match is wrapped in a chooser and started. Otherwise a toast
 * is shown, except that an empty query result does nothing.
 */
package com.selronix.vttv2.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.selronix.vttv2.R;

import java.util.ArrayList;
import java.util.List;

public class ShareUtil {
    /**
     * Label constants are compared with ApplicationInfo.loadLabel using equals. Description
     * constants are compared with ResolveInfo.loadLabel using contains. Several pairs hold
     * identical text, so for those an activity label equal to the app label also passes.
     */
    private static final String QQ_LABEL="QQ";
    private static final String QZONE_LABEL="QQ空间";
    private static final String WEIBO_LABEL="微博";
    private static final String WECHAT_LABEL="微信";
    private static final String QQ_DESC="发送给好友";
    private static final String QZONE_DESC="QQ空间";
    private static final String WEIBO_DESC="微博";
    private static final String WECHAT_DESC="发送给朋友";
    /**
     * Holds the same value as WECHAT_LABEL, so only FRIEND_DESC tells this target apart from the
     * one found with WECHAT_DESC.
     */
    private static final String FRIEND_LABEL="微信";
    private static final String FRIEND_DESC="发送到朋友圈";
    private static final String SMS_LABEL="短信";
    private static final String SMS_DESC="短信";


    /**
     * Resolves the string resource and hands it to the text overload, so textId must name a string
     * resource or getString throws Resources.NotFoundException.
     */
    public static void share(Context context, int textId) {
        share(context,context.getString(textId));
    }

    /**
     * Unlike the four-argument shareImage, this offers every image handler through the system
     * chooser. It sets no FLAG_ACTIVITY_NEW_TASK, so the context must be able to start activities
     * without it, for example an Activity.
     */
    public static void shareImage(Context context, Uri uri, String title){
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void share(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.action_share));
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // FLAG_ACTIVITY_NEW_TASK goes on the wrapped send intent, not on the chooser. The chooser
        // title reuses the subject resource.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.action_share)));
    }

    public static void shareImageTextToFriend(final Context context, Uri uri, String desc){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        // MATCH_DEFAULT_ONLY limits candidates to activities that declare the default category,
        // the set an implicit send would reach.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targets = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                // A fresh intent for each candidate. setClassName pins the exact activity rather
                // than any activity in the package.
                Intent target=new Intent(Intent.ACTION_SEND);
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_STREAM, uri);
                target.setType("image/jpeg");
                // Kdescription is a custom extra, so only receivers that read it under this exact
                // key see it.
                target.putExtra("Kdescription", desc);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                // Both labels are loaded through the application context's package manager for
                // every candidate until a match stops the loop.
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                // The first match wins because of the break, so targets never holds more than one
                // intent. Example: an app labelled exactly FRIEND_LABEL whose activity label
                // includes FRIEND_DESC is picked, even if more candidates follow.
                if (app_label.equals(FRIEND_LABEL)&&text_label.contains(FRIEND_DESC)){
                    targets.add(target);
                    break;
                }
            }
            if(targets.size()>0) {
                // remove(0) makes the match the chooser's main intent and leaves targets empty, so
                // EXTRA_INITIAL_INTENTS is always an empty array here.
                Intent chooser = Intent.createChooser(targets.remove(0), "分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                // From API 24 (N) onward the chooser carries FLAG_GRANT_READ_URI_PERMISSION so the
                // receiver can read the content URI. No other method here adds this flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    // Catching ActivityNotFoundException turns a failed launch into a toast
                    // instead of a crash.
                    Toast.makeText(context, "您似乎没有安装微信", Toast.LENGTH_SHORT).show();
                }
            }else{
                // Reached when candidates exist but none matches both labels. An empty query
                // result skips both toasts.
                Toast.makeText(context,"找不到可分享的应用组件",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Same search as shareImageTextToFriend, but the launched intent is text/plain while the query
     * still uses image/jpeg. So only activities that accept images are considered as text targets,
     * and no URI grant is needed.
     */
    public static void shareTextToFriend(final Context context, String desc){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targets = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_TEXT,desc);
                target.setType("text/plain");
                target.putExtra("Kdescription", desc);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                if (app_label.equals(FRIEND_LABEL)&&text_label.contains(FRIEND_DESC)){
                    targets.add(target);
                    break;
                }
            }
            if(targets.size()>0) {
                Intent chooser = Intent.createChooser(targets.remove(0), "分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "您似乎没有安装微信", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"找不到可分享的应用组件",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * These wrappers route to the generic four-argument shareImage or shareText with the matching
     * label pair.
     */
    public static void shareImageToWechat(final Context context, Uri uri){
        shareImage(context,uri,WECHAT_LABEL,WECHAT_DESC);
    }
    public static void shareTextToWechat(final Context context, String desc){
        shareText(context,desc,WECHAT_LABEL,WECHAT_DESC);
    }

    public static void shareTextToQQ(Context context, String desc) {
        shareText(context,desc,QQ_LABEL,QQ_DESC);
    }

    public static void shareImageToQQ(Context context, Uri uri) {
        shareImage(context,uri,QQ_LABEL,QQ_DESC);
    }

    /**
     * Same search as shareTextToFriend against the QZONE pair. Here a missing match shows the same
     * app-specific toast as a failed launch, not the generic one.
     */
    public static void shareTextToQzone(Context context, String desc) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targets = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_TEXT,desc);
                target.setType("text/plain");
                target.putExtra("Kdescription", desc);
                target.putExtra(Intent.EXTRA_TEXT,desc);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                // QZONE_LABEL and QZONE_DESC hold the same text, so an activity labelled exactly
                // like its app qualifies.
                if (app_label.equals(QZONE_LABEL)&&text_label.contains(QZONE_DESC)){
                    targets.add(target);
                    break;
                }
            }
            if(targets.size()>0) {
                Intent chooser = Intent.createChooser(targets.remove(0), "分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "您似乎没有安装QQ空间", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"您似乎没有安装QQ空间",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Sends the image stream together with the text, as both EXTRA_TEXT and Kdescription, to the
     * first activity matching the QZONE pair. No URI read grant is added on this path.
     */
    public static void shareImageTextToQzone(Context context, Uri uri, String context_text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targets = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_STREAM, uri);
                target.setType("image/jpeg");
                target.putExtra("Kdescription", context_text);
                target.putExtra(Intent.EXTRA_TEXT, context_text);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                if (app_label.equals(QZONE_LABEL)&&text_label.contains(QZONE_DESC)){
                    targets.add(target);
                    break;
                }
            }
            if(targets.size()>0) {
                Intent chooser = Intent.createChooser(targets.remove(0), "分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "您似乎没有安装QQ空间", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"您似乎没有安装QQ空间",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Same flow as shareImageTextToQzone against the WEIBO pair, with one extra logging step
     * inside the loop.
     */
    public static void shareImageTextToWeibo(Context context, Uri uri, String context_text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targets = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_STREAM, uri);
                target.setType("image/jpeg");
                target.putExtra("Kdescription", context_text);
                target.putExtra(Intent.EXTRA_TEXT, context_text);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                // Logs each candidate's application and activity label at info level before
                // matching. This shows the exact strings the WEIBO constants must match on a given
                // device.
                Log.i("XXXXXXXXXXXXXXXX",app_label+"    "+text_label);
                if (app_label.equals(WEIBO_LABEL)&&text_label.contains(WEIBO_DESC)){
                    targets.add(target);
                    break;
                }
            }
            if(targets.size()>0) {
                Intent chooser = Intent.createChooser(targets.remove(0), "分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "您似乎没有安装微博", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"您似乎没有安装微博",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Text counterpart of shareImageTextToWeibo without the logging. Candidates still come from
     * the image/jpeg query.
     */
    public static void shareTextToWeibo(Context context, String context_text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targets = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_TEXT,context_text);
                target.setType("text/plain");
                target.putExtra("Kdescription", context_text);
                target.putExtra(Intent.EXTRA_TEXT, context_text);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                if (app_label.equals(WEIBO_LABEL)&&text_label.contains(WEIBO_DESC)){
                    targets.add(target);
                    break;
                }
            }
            if(targets.size()>0) {
                Intent chooser = Intent.createChooser(targets.remove(0), "分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "您似乎没有安装微博", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(context,"您似乎没有安装微博",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs the generic text search with the SMS pair, whose label and description hold the same
     * text.
     */
    public static void shareToSMS(Context context, String desc) {
        shareText(context,desc,SMS_LABEL,SMS_DESC);
    }

    /**
     * Generic text matcher: app_name must equal a candidate's application label, and desc_text
     * must occur in its activity label. The target keeps type image/jpeg and carries desc only as
     * EXTRA_TEXT, with no Kdescription extra.
     */
    public static void shareText(Context context,String desc,String app_name,String desc_text){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targetIntents = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                target.setType("image/jpeg");
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_TEXT, desc);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                if (app_label.equals(app_name)&&text_label.contains(desc_text)){
                    targetIntents.add(target);
                    break;
                }
            }
            if(targetIntents.size()>0) {
                // The chooser title differs from the one the specialised methods use. The rest of
                // the flow matches theirs.
                Intent chooser = Intent.createChooser(targetIntents.remove(0), "选择分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    // The failure toast appends app_name, so a caller passing a label constant
                    // gets that label in the message.
                    Toast.makeText(context, "您似乎没有安装" + app_name, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context,"找不到可分享的应用组件",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Image counterpart of shareText. The match receives only EXTRA_STREAM with the URI, with no
     * text and no URI read grant.
     */
    public static void shareImage(Context context, Uri uri, String app_name, String desc_text){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        List<Intent> targetIntents = new ArrayList<Intent>();
        if(list.size()>0) {
            for (ResolveInfo info : list) {
                Intent target=new Intent(Intent.ACTION_SEND);
                target.setType("image/jpeg");
                ActivityInfo activityInfo = info.activityInfo;
                target.putExtra(Intent.EXTRA_STREAM, uri);
                target.setPackage(activityInfo.packageName);
                target.setClassName(activityInfo.packageName, info.activityInfo.name);
                PackageManager pm=context.getApplicationContext().getPackageManager();
                String app_label=info.activityInfo.applicationInfo.loadLabel(pm).toString();
                String text_label=info.loadLabel(pm).toString();
                // Same rule as shareText: exact application label plus contained activity label,
                // and the first hit ends the loop.
                if (app_label.equals(app_name)&&text_label.contains(desc_text)){
                    targetIntents.add(target);
                    break;
                }
            }
            if(targetIntents.size()>0) {
                Intent chooser = Intent.createChooser(targetIntents.remove(0), "选择分享");
                if (chooser == null) return;
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));
                try {
                    context.startActivity(chooser);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(context, "您似乎没有安装" + app_name, Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(context,"找不到可分享的应用组件",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
