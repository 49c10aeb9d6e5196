/*
 * Drives an app under Robolectric as a phone's system and its user would. launch() prepares
 * camera, storage and content providers and starts the manifest's launcher activity. exec() turns
 * each text line into one action (open, click, type, back, a WeChat reply and so on), and every
 * action ends in settle(). settle() repeats settleOnce(), which runs one frame of the main looper,
 * moves scrolls on, starts requested activities on a private stack and tears down finishing ones,
 * delivering their results to the screen below; it then prints the top screen with describe(). A
 * static stdout hook collects "[server]" lines, so {sms …} and {image …} placeholders can be
 * filled in with codes.
 */
package com.xs.healthtree;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a phone, and no more: starts the launcher activity as tapping the icon does, starts the
 * activities the app asks for, delivers results, runs the main looper until the screen settles, and carries out one
 * user action a line (see README). Tests drive the app through it too.
 */
public class Harness {
    public static final String SERVER_PROPERTY = "healthtree.server";
    /**
     * One frame of main-looper time, advanced on every settleOnce pass.
     */
    private static final Duration FRAME = Duration.ofMillis(16);

    /**
     * Activities this harness started, bottom first; the last is on top. requestCodes runs
     * parallel to it (same index, -1 for a plain start), so the two lists are always added to and
     * removed from together.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * How many toasts were already reported, so describe prints a toast line only when a new one
     * has shown since the last description.
     */
    private int toastsSeen;
    /**
     * Requests already replied to: getLastRequestedPermission keeps returning the newest request,
     * so without this list grant or deny would answer the same prompt again.
     */
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** Another app's screen that the app opened for a result (the gallery, the crop screen, the camera), and its caller. */
    private ShadowActivity.IntentForResult outside;
    /**
     * The activity that receives the photo result; start sets it together with outside.
     */
    private Activity outsideCaller;

    /** What the backend stand-in printed ("[server] SMS to …: code"), as the user reads it (this run's: from printedFrom). */
    private static final List<String> printed = new ArrayList<>();
    /**
     * Index into the shared static list at construction, so code() never reads lines printed for
     * an earlier harness in the same JVM.
     */
    private final int printedFrom = printed.size();

    static {
        // Installed once when the class loads: every println(String) that starts with "[server]"
        // is also kept in printed, then printed as usual; other print overloads are not copied.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String x) {
                // The lock on printed matches the one code() reads under, so an add and a scan
                // never interleave.
                if (x != null && x.startsWith("[server]")) synchronized (printed) {
                    printed.add(x);
                }
                super.println(x);
            }
        });
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public Activity top() {
        // Null before launch and after close, when the stack is empty.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the icon: the launcher activity of the manifest (once the system has installed the app's providers). */
    @SuppressWarnings("unchecked")
    public String launch() throws Exception {
        // frames come with the passing of time, as on a phone, so an endless animation doesn't hold the looper
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // the phone's camera, and its storage, mounted, with the folders a phone has
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Storage reports mounted, and the usual media folders exist under it, so code that checks
        // the state or writes to those folders finds a ready device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (String dir : new String[] {Environment.DIRECTORY_DCIM + "/Camera", Environment.DIRECTORY_PICTURES,
                Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC}) {
            new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
        }
        // Each provider in the manifest is built and created with its own ProviderInfo before any
        // screen starts, so its authority answers from the first onCreate; a provider class
        // missing from the classpath makes Class.forName throw here.
        android.content.pm.PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (android.content.pm.ProviderInfo p : info.providers) {
            Robolectric.buildContentProvider((Class<android.content.ContentProvider>) Class.forName(p.name)).create(p);
        }
        // Registered under the media store's authority, so framework calls to that authority reach
        // MediaScan.
        Robolectric.buildContentProvider(MediaScan.class).create(MediaStore.AUTHORITY);
        // The intent for the manifest's launcher activity, started with -1 because no result is
        // wanted.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(intent, -1);
        return settle();
    }

    /** Closes every screen, as the system does when the app is removed from the recent tasks. */
    public void close() {
        // From top to bottom: only the top screen is resumed, so only it needs pause; the ones
        // below were already paused and stopped by start when they were covered.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (i == stack.size() - 1) c.pause();
            c.stop().destroy();
        }
        stack.clear();
        requestCodes.clear();
        outside = null;
        // Runs what the destroyed screens posted before the application is told to terminate.
        shadowOf(Looper.getMainLooper()).idle();
        // the app's process ends with them: its code countdown stops and starts anew
        app().onTerminate();
        // The countdown is a static field, so without this reset it would carry into the next
        // launch in the same JVM.
        com.xs.healthtree.Base.BaseApplication.verifyCountDown = AppConfig.VERIFY_CODE_TIME;
    }

    /**
     * Placeholders are replaced first, so the rest of the parsing sees real codes. The line is
     * then split into at most three words: action, first argument, and the rest kept whole, e.g.
     * "type et_name Ann Lee" gives w = {"type", "et_name", "Ann Lee"}.
     */
    public String exec(String line) throws Exception {
        // {sms PHONE} and {image}: the latest code the stand-in printed
        Matcher m = Pattern.compile("\\{(sms|image)\\s*([^}]*)}").matcher(line);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, code(m.group(1), m.group(2).trim()));
        line = m.appendTail(sb).toString();
        String[] w = line.trim().split("\\s+", 3);
        switch (w[0]) {
            // open, click and wx-mini take the trimmed line after their keyword (4, 5 and 7
            // characters long), so names and texts with spaces survive.
            case "open": return open(line.trim().substring(4).trim());
            case "click": return click(line.trim().substring(5).trim());
            case "type": return type(w[1], w.length > 2 ? w[2] : "");
            case "back": return back();
            // Swipe goes left, to the next page, unless the third word is exactly "right".
            case "swipe": return swipe(w[1], w.length < 3 || !"right".equals(w[2]));
            // Seconds may be fractional, e.g. "wait 1.5".
            case "wait": return waitSeconds(Double.parseDouble(w[1]));
            case "screen": return settle();
            case "shot": return shot(w[1]);
            case "grant": return permission(true);
            case "deny": return permission(false);
            // Each wx- action builds the SDK response object and delivers it through the named
            // entry activity.
            case "wx-auth": return wxReply(authResp(w[1]), "WXEntryActivity");
            case "wx-pay": return wxReply(payResp(Integer.parseInt(w[1])), "WXPayEntryActivity");
            case "wx-mini": return wxReply(miniResp(line.trim().substring(7).trim()), "WXEntryActivity");
            case "wx-share": return wxReply(shareResp(Integer.parseInt(w[1])), "WXEntryActivity");
            case "photo": return photo(w[1]);
            // An unknown first word throws; an action that needs an argument but lacks one fails
            // on w[1] with an index exception.
            default: throw new IllegalArgumentException("unknown action: " + line);
        }
    }

    /** open NAME [key=value ...]; key:int=1, key:long=1, key:bool=true, Bundle/key=value (into the "Bundle" extra), data=URI. */
    public String open(String args) {
        String[] w = args.split("\\s+");
        // A bare name is looked up in the app's Activity package, while a name with a dot is a
        // full class name: "open Login" starts <package>.Activity.Login.
        String name = w[0].contains(".") ? w[0] : app().getPackageName() + ".Activity." + w[0];
        Intent intent = new Intent().setClassName(app(), name);
        Bundle bundle = null;
        for (int i = 1; i < w.length; i++) {
            int eq = w[i].indexOf('=');
            // Every word after the name must contain '='; with none, indexOf gives -1 and
            // substring throws.
            String key = w[i].substring(0, eq), value = w[i].substring(eq + 1);
            // Each key is written into the current extras, which replaceExtras then installs
            // whole, so keys build up one at a time.
            Bundle target = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            // data= sets the intent's data URI instead of adding an extra.
            if (key.equals("data")) {
                intent.setData(android.net.Uri.parse(value));
                continue;
            }
            // Keys under "Bundle/" collect in one nested bundle, attached after the loop as the
            // "Bundle" extra; Bundle/id:int=5 puts int id = 5 there.
            if (key.startsWith("Bundle/")) {
                if (bundle == null) bundle = new Bundle();
                target = bundle;
                key = key.substring(7);
            }
            // The type suffix is cut off the key ("count:int" becomes "count"); ":long" and
            // ":bool" are both five characters long.
            if (key.endsWith(":int")) target.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) target.putLong(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) target.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else target.putString(key, value);
            // The nested bundle is left out here, since it is attached once at the end.
            if (target != bundle) intent.replaceExtras(target);
        }
        if (bundle != null) intent.putExtra("Bundle", bundle);
        start(intent, -1);
        return settle();
    }

    /** click ID or TEXT; click ID in TEXT: the view with that id in the list row that shows the text. */
    public String click(String target) {
        // " in " splits "ID in TEXT"; without it the target is looked up directly.
        int in = target.indexOf(" in ");
        View v = in < 0 ? find(target) : null;
        // From the view showing the text, its own subtree is searched for the id, then each parent
        // in turn, so the nearest enclosing row holding the id wins. For "btn_del in Apple": the
        // "Apple" label has no btn_del, its parent row does, so that button is found.
        for (View row = in < 0 ? null : find(target.substring(in + 4)); v == null && row != null; ) {
            v = findIn(row, target.substring(0, in), 0);
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        if (v == null) throw new IllegalArgumentException("nothing to click: " + target);
        View c = v;
        // Climbs to the nearest view with a click listener, or stops at a direct child of an
        // AdapterView, whose tap goes through the list.
        while (c != null && !c.hasOnClickListeners() && !(c.getParent() instanceof android.widget.AdapterView)) {
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        // a word drawn over its control: the finger's tap falls through to the control beneath
        for (View p = v; c == null && p.getParent() instanceof View; ) c = under(p = (View) p.getParent(), center(v));
        // Nothing clickable above or under the view: performClick on it still runs its own
        // handling.
        if (c == null) {
            v.performClick();
        } else if (c.getParent() instanceof android.widget.AdapterView && !c.hasOnClickListeners()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) c.getParent();
            int pos = list.getPositionForView(c);
            list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
        } else if (c.isEnabled() && c.isClickable()) {
            // a tap on a disabled or unclickable view does nothing
            c.performClick();
        }
        return settle();
    }

    /**
     * Window coordinates of the view's center, using integer halves: at (100, 200), 50 by 31 gives
     * (125, 215).
     */
    private static int[] center(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** The top-most view with a click listener at that point of the window. */
    private static View under(View v, int[] point) {
        // An invisible view and everything inside it can't take a tap.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Children are tried last to first because later children draw on top; the first hit wins,
        // and the view itself counts only when no child claims the point.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View r = under(((ViewGroup) v).getChildAt(i), point);
            if (r != null) return r;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Right and bottom edges are exclusive, so two touching views never both contain a point.
        boolean in = point[0] >= at[0] && point[0] < at[0] + v.getWidth() && point[1] >= at[1] && point[1] < at[1] + v.getHeight();
        return in && v.hasOnClickListeners() ? v : null;
    }

    /** A swipe over a pager: left shows the next page, right the one before. */
    public String swipe(String id, boolean left) {
        View v = find(id);
        if (!(v instanceof android.support.v4.view.ViewPager)) throw new IllegalArgumentException("no pager: " + id);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
        // Changes page without animation, so the new page is in place after one settle.
        pager.setCurrentItem(pager.getCurrentItem() + (left ? 1 : -1), false);
        return settle();
    }

    public String type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field: " + id);
        // one key at a time, as a keyboard enters it (each key passes the field's input filters)
        EditText field = (EditText) v;
        // Focus gives the field the selection the keys are written into. Clearing first makes type
        // replace old content rather than append to it.
        field.requestFocus();
        field.setText("");
        for (int i = 0; i < text.length(); i++) {
            // Each character replaces the current selection. A filter that rejects a key drops
            // only that character, so a field limited to 11 characters keeps the first 11.
            field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), text.substring(i, i + 1));
        }
        return settle();
    }

    public String back() {
        List<View> roots = windows();
        View topWindow = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        // When the topmost window is not the top screen's own (a dialog or popup), that window
        // gets the key as a down and up pair; otherwise the screen's onBackPressed runs.
        if (topWindow != null && top() != null && topWindow != top().getWindow().getDecorView()) {
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            topWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().onBackPressed();
        }
        return settle();
    }

    /** The seconds pass as a user's waiting does: for the main looper's clock and in real time, step by step. */
    public String waitSeconds(double seconds) throws InterruptedException {
        // Steps of 100 ms: idleFor's 84 ms plus settleOnce's 16 ms frame give 100 ms of looper
        // time, then a sleep until the wall clock catches up, so background threads get real time
        // too. "wait 1.5" runs 15 steps; a step that ran slower than real time gets no sleep.
        long start = System.currentTimeMillis(), end = (long) (seconds * 1000);
        for (long t = 0; t < end; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(84));
            settleOnce();
            long ahead = start + t + 100 - System.currentTimeMillis();
            if (ahead > 0) Thread.sleep(ahead);
        }
        return settle();
    }

    public String shot(String file) throws Exception {
        // A screen must be open: with an empty stack top() is null and this throws.
        View root = top().getWindow().getDecorView();
        // At least 1 by 1, because a bitmap with zero width or height can't be created for a
        // screen not yet laid out.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(new File(file))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "shot: " + file + "\n" + settle();
    }

    private String permission(boolean granted) {
        // Searched from the top down for the newest request not yet answered; one call answers
        // exactly one prompt.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
            if (req == null || answered.contains(req)) continue;
            int[] results = new int[req.requestedPermissions.length];
            for (int k = 0; k < results.length; k++) {
                results[k] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            // The application's permission state is changed first, so checks made inside the
            // callback agree with the answer.
            if (granted) shadowOf(app()).grantPermissions(req.requestedPermissions);
            else shadowOf(app()).denyPermissions(req.requestedPermissions);
            a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
            answered.add(req);
            return settle();
        }
        throw new IllegalStateException("no permission prompt");
    }

    /** The other app's screen open for a result answers with this picture, written where its intent names an output. */
    public String photo(String file) throws Exception {
        // Needs an outside screen opened for a result and an existing picture file.
        File picture = new File(file);
        if (outside == null) throw new IllegalStateException("no other app's screen open");
        if (!picture.isFile()) throw new IllegalArgumentException("no picture: " + file);
        android.net.Uri output = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With EXTRA_OUTPUT, the picture is copied over the path of that URI (taken as a file
        // path) before the result is delivered.
        if (output != null) Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result's data is the output URI if one was named, else the picture's own file URI.
        Intent result = new Intent().setData(output != null ? output : android.net.Uri.fromFile(picture));
        shadowOf(outsideCaller).callOnActivityResult(outside.requestCode, Activity.RESULT_OK, result);
        // Cleared, so a second photo fails until another outside screen opens for a result.
        outside = null;
        return settle();
    }

    /** The latest code the stand-in printed: an SMS (to a phone) or an image code (for a phone or user), once it shows. */
    private String code(String kind, String of) {
        // code("sms", "PHONE") looks for "[server] SMS to PHONE:"; an empty argument leaves out
        // the colon, so "{image}" takes the newest image code for anyone. The answer is the last
        // space-separated word of the newest matching line.
        String prefix = "[server] " + ("sms".equals(kind) ? "SMS to " : "image code for ") + of + (of.isEmpty() ? "" : ":");
        // Searches, then settles between tries, for up to five seconds; the deadline is checked
        // only between passes, and one settle can take far longer.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; settle()) {
            synchronized (printed) {
                for (int i = printed.size() - 1; i >= printedFrom; i--) {
                    if (printed.get(i).startsWith(prefix)) return printed.get(i).substring(printed.get(i).lastIndexOf(' ') + 1);
                }
            }
        }
        // substring(9) drops "[server] " from the message.
        throw new IllegalStateException("no code printed: " + prefix.substring(9));
    }

    /**
     * A successful login reply carrying the given code.
     */
    private static BaseResp authResp(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        return resp;
    }

    /** The reply of a mini-program the app launched, with the message the mini-program hands back. */
    private static BaseResp miniResp(String extMsg) {
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp resp = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp();
        resp.extMsg = extMsg;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        return resp;
    }

    /**
     * Only errCode is set, taken as given from the line, e.g. BaseResp.ErrCode.ERR_OK is 0.
     */
    private static BaseResp shareResp(int errCode) {
        com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    private static BaseResp payResp(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /** The WeChat app's reply: it starts the app's .wxapi entry activity with the response and its token and checksum. */
    private String wxReply(BaseResp resp, String entry) {
        Bundle b = new Bundle();
        // toBundle writes the response in the SDK's own field names, which the entry activity
        // reads back.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=wx";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The entry class is looked up in the app's .wxapi package, e.g.
        // <package>.wxapi.WXPayEntryActivity.
        Intent intent = new Intent().setClassName(app(), app().getPackageName() + ".wxapi." + entry);
        intent.putExtras(b);
        intent.putExtra("_wxapi_command_type", resp.getType());
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_content", content);
        // the SDK's own checksum routine (the one its handleIntent checks against)
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // Goes through start like any explicit intent, so the entry activity is pushed onto the
        // stack.
        start(intent, -1);
        return settle();
    }

    private void start(Intent intent, int requestCode) {
        // A permission request is not a screen: it is only printed, and grant or deny answers it
        // later.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            System.out.println("permission prompt: " + java.util.Arrays.toString(intent.getStringArrayExtra(
                    PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (answer: grant or deny)");
            return;
        }
        // An implicit intent is resolved; no match, or a match in another package, counts as
        // another app's screen.
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo ri = app().getPackageManager().resolveActivity(intent, 0);
            if (ri == null || !app().getPackageName().equals(ri.activityInfo.packageName)) {
                System.out.println("outside the app: " + whole(intent) + (requestCode >= 0 ? " (answer: photo FILE)" : ""));
                // Only a start for a result is kept, to be answered by photo; a plain start is
                // just printed.
                if (requestCode >= 0) {
                    outside = new ShadowActivity.IntentForResult(intent, requestCode);
                    // the caller: the top screen that is not closing (a permission screen closes as its answer starts this)
                    outsideCaller = null;
                    // The caller is the topmost screen that is not finishing; if all are finishing
                    // it stays null.
                    for (int i = stack.size() - 1; i >= 0 && outsideCaller == null; i--) {
                        if (!stack.get(i).get().isFinishing()) outsideCaller = stack.get(i).get();
                    }
                }
                return;
            }
            // A match in the app's own package becomes an explicit start of that class.
            intent.setClassName(app(), ri.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // another app's screen, which this phone doesn't have
            System.out.println("outside the app: " + whole(intent));
            return;
        }
        // The covered screen is paused and stopped before the new one is created.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        requestCodes.add(requestCode);
        // setup runs create, start, post-create, resume and makes the window visible.
        c.setup();
    }

    /** The intent as it prints, with its whole data URI (the system cuts it to the host). */
    private static String whole(Intent intent) {
        String s = intent.toString();
        // quoteReplacement keeps a '$' or '\' in the URI from being read as a group reference.
        return intent.getData() == null ? s : s.replaceFirst("dat=\\S+", Matcher.quoteReplacement("dat=" + intent.getDataString()));
    }

    /** One pass: runs what is due on the main looper, starts the activities asked for, removes finished ones. */
    private boolean settleOnce() {
        // True when any scroll moved, a screen started or a screen finished; settle keeps going
        // while this is true.
        boolean changed = false;
        // The frame runs first, so posted work can ask for starts or finishes that the steps below
        // then pick up.
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        for (View w : windows()) changed |= scroll(w);
        // every start is logged twice, last first: as an intent and with its request code (-1 for none)
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        Intent next;
        // Each app-level start is matched by identity against the top screen's for-result log;
        // only then does it keep its request code, else -1.
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult r = top() == null ? null : shadowOf(top()).peekNextStartedActivityForResult();
            if (r != null && r.intent == next) shadowOf(top()).getNextStartedActivityForResult();
            else r = new ShadowActivity.IntentForResult(next, -1);
            // Inserting at the front restores the order the starts were asked in: requests A then
            // B come out as B, A and end up as [A, B].
            started.add(0, r);
        }
        for (ShadowActivity.IntentForResult r : started) {
            start(r.intent, r.requestCode);
            changed = true;
        }
        // Finished screens are removed top down, so removing index i leaves the indexes below it
        // valid.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> c = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            if (wasTop) c.pause();
            c.stop().destroy();
            // The screen now directly below is the one given the result, whatever started the
            // finished one.
            if (requestCode >= 0 && i > 0) {
                Activity caller = stack.get(i - 1).get();
                Intent req = new Intent(a.getIntent());
                shadowOf(caller).callOnActivityResult(requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            // The new top is restarted and resumed only after its result arrived, so
            // onActivityResult runs before onResume.
            if (wasTop && !stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** What drawing a frame does for scrolling views (nothing draws here): moves their scroll on with the clock. */
    private static boolean scroll(View v) {
        // computeScroll advances scroller-driven scrolls such as flings or smooth scrolls.
        int x = v.getScrollX(), y = v.getScrollY();
        v.computeScroll();
        boolean moved = x != v.getScrollX() || y != v.getScrollY();
        if (v instanceof ViewGroup) {
            // Children are visited too, and any moved offset makes the whole tree count as moved.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) moved |= scroll(((ViewGroup) v).getChildAt(i));
        }
        return moved;
    }

    /** Runs the main looper until the screen settles (network replies included), then prints it. */
    public String settle() {
        // Stops after five quiet passes in a row (nothing changed, no OkHttp call running or
        // queued, main looper idle) or after 15 s of wall time, then describes the screen either
        // way.
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            boolean changed = settleOnce();
            okhttp3.Dispatcher d = OkHttpUtils.client().dispatcher();
            int running = d.runningCallsCount() + d.queuedCallsCount();
            if (changed || running > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                // Any change resets the count, so five fully quiet passes are needed, at least
                // about 50 ms.
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                // The longer sleep while calls are in flight gives OkHttp's threads time to reply.
                Thread.sleep(running > 0 ? 30 : 10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so callers can still see it.
                Thread.currentThread().interrupt();
            }
        }
        return describe();
    }

    // ---------------------------------------------------------------- the screen

    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> out = new ArrayList<>();
        try {
            // The framework's private list of root views, in the order they were added, so the
            // last one is the topmost.
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            for (View v : (List<View>) f.get(inst)) {
                // Hidden or detached roots are skipped, and once a screen is open so are windows
                // of covered screens.
                if (v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow()) continue;
                if (top() != null && !isTopScreenWindow(v)) continue;
                out.add(v);
            }
        } catch (ReflectiveOperationException e) {
            // A change in the framework's private layout makes every action fail here.
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** The top screen's window, or a dialog or popup of its own (a window of a screen below is no longer seen). */
    private boolean isTopScreenWindow(View v) {
        // Dialogs and popups carry their owner's token, which ties them to an activity.
        android.os.IBinder token = v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                ? ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).token : null;
        for (ActivityController<? extends Activity> c : stack) {
            Activity a = c.get();
            if (a.getWindow() == null || a.getWindow().peekDecorView() == null) continue;
            View decor = a.getWindow().peekDecorView();
            // A root belongs to an activity when it is its decor or its token matches the window's
            // or the decor's token; it is kept only if that activity is on top.
            if (decor == v || (token != null && (token == a.getWindow().getAttributes().token || token == decor.getWindowToken()))) {
                return a == top();
            }
        }
        // A window tied to no activity on the stack stays visible.
        return true;
    }

    public String describe() {
        StringBuilder s = new StringBuilder();
        Activity a = top();
        // The top screen's simple class name; a screen from outside the app's package also names
        // the nearest app screen below, as "== X (over Y)".
        s.append("== ").append(a == null ? "(no screen)" : a.getClass().getSimpleName());
        for (int i = stack.size() - 2; i >= 0 && !a.getClass().getName().startsWith(app().getPackageName()); i--) {
            Activity below = stack.get(i).get();
            if (below.getClass().getName().startsWith(app().getPackageName())) {
                s.append(" (over ").append(below.getClass().getSimpleName()).append(')');
                break;
            }
        }
        s.append('\n');
        List<Toast> toasts = shadowOf(app()).getShownToasts();
        // Only the newest toast text is shown, and only when a toast came after the last
        // description.
        if (toasts.size() > toastsSeen) s.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsSeen = toasts.size();
        for (View w : windows()) {
            // Every window except the top screen's own is introduced by a separator line.
            if (a == null || w != a.getWindow().peekDecorView()) s.append("  -- window --\n");
            dump(w, s);
        }
        return s.toString();
    }

    private void dump(View v, StringBuilder s) {
        // A hidden view and its whole subtree are left out.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().replace('\n', ' ').trim();
            // An empty field shows its hint in parentheses; checkable views add [x] or [ ].
            if (v instanceof EditText && text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
            if (v instanceof Checkable) text += ((Checkable) v).isChecked() ? " [x]" : " [ ]";
            // A view without text is listed only if it has an id and is a field or clickable, so
            // tap targets stay visible.
            if (!text.isEmpty() || (id != null && (v instanceof EditText || v.hasOnClickListeners()))) {
                s.append("  ").append(id == null ? "" : "[" + id + "] ").append(text).append('\n');
            }
        } else if (v instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) v).getAdapter() != null) {
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
            // Pages are counted from 1: item 0 of 3 prints "page 1/3".
            s.append("  ").append(id == null ? "" : "[" + id + "] ").append("page ").append(pager.getCurrentItem() + 1)
                    .append('/').append(pager.getAdapter().getCount()).append('\n');
        } else if (v instanceof android.webkit.WebView) {
            String url = ((android.webkit.WebView) v).getUrl();
            s.append("  ").append(id == null ? "" : "[" + id + "] ").append("<WebView>").append(url == null ? "" : " " + url).append('\n');
        } else if (id != null && v.hasOnClickListeners()) {
            s.append("  [").append(id).append("] <").append(v.getClass().getSimpleName()).append(">\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // of a pager, only the page on screen
                if (v instanceof android.support.v4.view.ViewPager && g.getChildAt(i).getLeft() != v.getScrollX()) continue;
                dump(g.getChildAt(i), s);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            // Ids not in the resources, such as ones made at run time, throw and are treated as
            // having no name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A view by id name or visible text, in the top-most window first. */
    public View find(String target) {
        // The topmost window is searched first, and within each window by id, exact text, then
        // contained text, so any match in a higher window beats an id match in a lower one.
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = findIn(roots.get(i), target, 0);
            if (v == null) v = findIn(roots.get(i), target, 1);
            if (v == null) v = findIn(roots.get(i), target, 2);
            if (v != null) return v;
        }
        return null;
    }

    /** pass 0: id name; 1: exact text; 2: text contains. */
    private View findIn(View v, String target, int pass) {
        // Depth first: the first match in child order is returned, and text is trimmed before it
        // is compared.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (pass == 0 && target.equals(idName(v))) return v;
        if (pass > 0 && v instanceof TextView && ((TextView) v).getText() != null) {
            String text = ((TextView) v).getText().toString().trim();
            if (pass == 1 ? text.equals(target) : text.contains(target)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // of a pager, only the page on screen
                if (v instanceof android.support.v4.view.ViewPager && g.getChildAt(i).getLeft() != v.getScrollX()) continue;
                View r = findIn(g.getChildAt(i), target, pass);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The phone's media store, as far as the framework asks it: a file the app hands the camera is scanned in as it is. */
    public static class MediaScan extends android.content.ContentProvider {
        /**
         * Whatever method is called, arg is taken as a file path and answered with its file URI
         * under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
