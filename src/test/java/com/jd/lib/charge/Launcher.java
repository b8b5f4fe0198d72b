/*
 * Robolectric test that drives one activity from system properties: it resolves the screen name to
 * a class, builds the start intent from typed extras, then applies each step and prints the
 * visible texts, dialog, popup and collected events after each. Screens opened for results form a
 * stack with a parallel list of request codes. settle pumps the main looper, records started
 * intents and toasts, pops finished children and delivers their results. Steps reach views through
 * find, which looks in the showing dialog, then the popup, then the top activity.
 */
package com.jd.lib.charge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.lib.charge.view.activity.ChargeActivityTest;
import com.jd.lib.charge.view.widget.CarouselFigureViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen of the module against the replacement gateway and prints what it shows:
 * mvn -q test -Dtest=Launcher -Dscreen=Activity [-Dextras=k=v;k=int:5;k=long:7;k=double:1.5;k=bool:true]
 * [-Dsteps=click:id,type:id=text,type:dialog=text,item:listId=n,dialog:left|right,back,result:requestCode,pick:n]
 * [-Dlogin=false] [-Dcontacts=name=number;name=number]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Screens in the order opened; steps always act on the last one.
     */
    private final List<Activity> stack = new ArrayList<Activity>();
    /**
     * One entry per stack entry, holding the request code it was opened with; a negative code
     * means nothing is delivered when it finishes.
     */
    private final List<int[]> resultCodes = new ArrayList<int[]>();
    /**
     * Every intent the top screens started, oldest first; result: and pick: search it from the
     * newest.
     */
    private final List<ShadowActivity.IntentForResult> started = new ArrayList<ShadowActivity.IntentForResult>();
    /**
     * Events since the last print (starts, toasts, finishes, refused taps); print empties it.
     */
    private final List<String> news = new ArrayList<String>();
    /**
     * Toast count already reported, so only a rise adds a line.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        String screen = System.getProperty("screen");
        // Without a screen the test returns and passes, so a plain test run does nothing.
        if (screen == null || screen.isEmpty()) {
            System.out.println("Launcher: give -Dscreen=<Activity>");
            return;
        }
        // Login is on unless the property is exactly "false".
        TestGateway.start(!"false".equals(System.getProperty("login")));
        String contacts = System.getProperty("contacts", "");
        if (!contacts.isEmpty()) {
            // the device's phone book stands in for the host's contact picker
            List<String[]> rows = new ArrayList<String[]>();
            for (String pair : contacts.split(";")) {
                // Splits at the first '=' only, so a number may itself hold '='; "Ann=138" gives
                // {"Ann", "138"}.
                rows.add(pair.split("=", 2));
            }
            ChargeActivityTest.PhoneBook.rows = rows.toArray(new String[0][]);
            ChargeActivityTest.withPhoneBook();
        }
        Class<? extends Activity> type;
        try {
            // A bare name is matched against the manifest; failing to load means the class is not
            // built.
            type = activityClass(screen);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("Launcher: " + e.getMessage() + " is not in the build (missing, or not compiling yet)");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("extras", "");
        // An empty property yields one empty string, which has no '=' and is skipped; "k=int:5"
        // gives key k and value "int:5".
        for (String pair : extras.split(";")) {
            if (pair.contains("=")) {
                putExtra(intent, pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // -1: the first screen has nobody to return a result to.
        open(intent, -1);
        print("start");
        for (String step : System.getProperty("steps", "").split("[,|]")) {
            // Blank entries are skipped; each applied step is printed under its own text.
            if (!step.trim().isEmpty() && !stack.isEmpty()) {
                step(step.trim());
                print(step.trim());
            }
        }
    }

    private static Class<? extends Activity> activityClass(String name) throws Exception {
        // Only a dotless name is looked up; a dotted name is loaded as given.
        if (!name.contains(".")) {
            PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
            ActivityInfo[] infos = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : infos == null ? new ActivityInfo[0] : infos) {
                // The leading dot keeps ChargeActivity from matching OtherChargeActivity; with
                // several matches the last one wins.
                if (info.name.endsWith("." + name)) {
                    name = info.name;
                }
            }
        }
        // asSubclass throws ClassCastException for a class that is not an Activity.
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static void putExtra(Intent intent, String key, String value) {
        // The prefix before the first ':' picks the type, e.g. int:5 stores Integer 5 and
        // bool:true a boolean; any other prefix or none keeps the whole value as a string, so a:b
        // stays "a:b".
        String type = value.contains(":") ? value.substring(0, value.indexOf(':')) : "";
        // Without ':' indexOf is -1, so v is the whole value; v is read only in the typed cases.
        String v = value.substring(value.indexOf(':') + 1);
        if ("int".equals(type)) {
            intent.putExtra(key, Integer.parseInt(v));
        } else if ("long".equals(type)) {
            intent.putExtra(key, Long.parseLong(v));
        } else if ("double".equals(type)) {
            intent.putExtra(key, Double.parseDouble(v));
        } else if ("bool".equals(type)) {
            intent.putExtra(key, Boolean.parseBoolean(v));
        } else {
            intent.putExtra(key, value);
        }
    }

    private void open(Intent intent, int requestCode) {
        // setup runs the activity to resumed and visible before it is pushed with its request
        // code.
        stack.add(Robolectric.buildActivity(activityClassOf(intent), intent).setup().get());
        resultCodes.add(new int[]{requestCode});
        // Settling here lets the caller print a screen that has finished loading.
        settle();
    }

    private static Class<? extends Activity> activityClassOf(Intent intent) {
        try {
            // An intent with no component fails inside the try and surfaces as
            // IllegalArgumentException.
            return activityClass(intent.getComponent().getClassName());
        } catch (Exception e) {
            throw new IllegalArgumentException("no activity for " + intent, e);
        }
    }

    private Activity top() {
        // settle never pops the first screen, so after open the stack is never empty.
        return stack.get(stack.size() - 1);
    }

    private static Dialog dialog() {
        // Only the newest dialog created is checked, and only while it is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    private void step(String step) throws Exception {
        // Everything after the first ':' is the argument, so "type:phone=1:2" gives "phone=1:2".
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("click:")) {
            // a touch lands on the nearest ancestor that listens (e.g. a row view without an id of its own)
            View v = find(arg);
            // Walks up from the found view to the first that has a click listener or is a
            // CompoundButton; if none does, the found view itself is tapped.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners() || p instanceof CompoundButton) {
                    v = p;
                    break;
                }
            }
            tap(v);
        } else if (step.startsWith("type:dialog=")) {
            // the open dialog's input field (the password dialogs' field has no id)
            Object field = dialog() == null ? null : fieldOf(dialog(), "editText");
            List<View> inputs = new ArrayList<View>();
            collect(dialog() == null ? null : dialog().getWindow().getDecorView(), inputs, EditText.class);
            // The dialog's public editText field is preferred; otherwise the first visible
            // EditText in its window.
            TextView input = field instanceof EditText ? (EditText) field : inputs.isEmpty() ? null : (EditText) inputs.get(0);
            if (input == null) {
                throw new IllegalStateException("no input field in an open dialog");
            }
            // Text after the first '=', so "type:dialog=123456" enters 123456.
            input.setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("type:")) {
            ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
        } else if (step.startsWith("item:")) {
            // "item:list=2" targets the third row, page or clickable child; see tapRow.
            tapRow(find(arg.substring(0, arg.indexOf('='))), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
        } else if (step.startsWith("dialog:")) {
            Dialog d = dialog();
            // "left" maps to a public posButton field and any other argument to negButton; without
            // those fields, left takes the first visible Button and anything else the last.
            Object field = d == null ? null : fieldOf(d, "left".equals(arg) ? "posButton" : "negButton");
            List<View> buttons = new ArrayList<View>();
            collect(d == null ? null : d.getWindow().getDecorView(), buttons, Button.class);
            View b = field instanceof View ? (View) field
                    : buttons.isEmpty() ? null : buttons.get("left".equals(arg) ? 0 : buttons.size() - 1);
            if (b == null) {
                throw new IllegalStateException("no dialog button " + arg);
            }
            tap(b);
        } else if ("back".equals(step)) {
            // A showing dialog takes back before the activity does.
            if (dialog() != null) {
                dialog().onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("result:")) {
            // Opens the newest intent started with that code as a new screen; when it finishes,
            // settle hands its result back with the same code.
            for (int i = started.size() - 1; i >= 0; i--) {
                if (started.get(i).requestCode == Integer.parseInt(arg)) {
                    open(started.get(i).intent, started.get(i).requestCode);
                    return;
                }
            }
            throw new IllegalStateException("no Intent started for result " + arg);
        } else if (step.startsWith("pick:")) {
            // the contact picker answers with the n-th contact of -Dcontacts (from 1)
            for (int i = started.size() - 1; i >= 0; i--) {
                // Answers the newest ACTION_PICK without opening a screen: "pick:2" appends
                // segment 2 to the picker's data uri and delivers it as RESULT_OK.
                if (Intent.ACTION_PICK.equals(started.get(i).intent.getAction())) {
                    result(started.get(i).requestCode, Activity.RESULT_OK,
                            new Intent().setData(Uri.withAppendedPath(started.get(i).intent.getData(), arg)));
                    // Settles here because the return skips the settle at the end.
                    settle();
                    return;
                }
            }
            throw new IllegalStateException("no picker started");
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        // Every other step settles before the caller prints.
        settle();
    }

    /** A touch: a view not shown or disabled takes no click. */
    private void tap(View v) {
        // isShown needs every ancestor visible; a refused tap goes into news instead of throwing,
        // so the run continues.
        if (!v.isShown() || !v.isEnabled()) {
            // Named by its id entry, or by class name when it has none.
            String name = idName(v).isEmpty() ? v.getClass().getSimpleName() : idName(v);
            news.add("not tapped: " + name + (v.isShown() ? " is disabled" : " is not shown"));
        } else {
            v.performClick();
        }
    }

    private static Object fieldOf(Object o, String name) {
        try {
            // getField sees public fields only, inherited ones included; any failure gives null so
            // callers fall back.
            return o.getClass().getField(name).get(o);
        } catch (Exception e) {
            return null;
        }
    }

    private View find(String idName) {
        // getIdentifier returns 0 for an unknown name, which is rejected below.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        // Search order: showing dialog, showing popup, visible views of the top screen in tree
        // order, then any view of the top screen.
        View v = dialog() == null ? null : dialog().getWindow().getDecorView().findViewById(id);
        // The popup is searched only when the dialog gave nothing.
        v = v != null || popup() == null ? v : popup().getContentView().findViewById(id);
        List<View> shown = new ArrayList<View>();
        // Passing null skips collecting once a view is already found.
        collect(v != null ? null : top().getWindow().getDecorView(), shown, View.class);
        for (int i = 0; i < shown.size() && v == null; i++) {
            // a view in sight first (pages of a pager may share ids)
            v = shown.get(i).getId() == id ? shown.get(i) : null;
        }
        // The last try finds hidden views too; tap then reports them as not shown.
        v = v != null ? v : top().getWindow().getDecorView().findViewById(id);
        if (id == 0 || v == null) {
            throw new IllegalArgumentException("no view with id " + idName);
        }
        return v;
    }

    private void tapRow(View list, int n) {
        // The first visible AdapterView, then RecyclerView, under the view (itself included) wins;
        // a ViewPager is sought only when neither is found.
        List<View> lists = new ArrayList<View>();
        collect(list, lists, AdapterView.class);
        collect(list, lists, RecyclerView.class);
        collect(lists.isEmpty() ? list : null, lists, ViewPager.class);
        if (!lists.isEmpty() && lists.get(0) instanceof ViewPager) {
            // a banner: its n-th page, counted from the first (a looping carousel has a copy of the last one before it)
            ViewPager pager = (ViewPager) lists.get(0);
            // With 3 real pages in 5 items, first is 1: n may be 0 to 2, and n = 2 shows item 3.
            int first = pager instanceof CarouselFigureViewPager
                    && ((CarouselFigureViewPager) pager).getRealCount() < pager.getAdapter().getCount() ? 1 : 0;
            if (n < 0 || n >= pager.getAdapter().getCount() - 2 * first) {
                throw new IllegalArgumentException("no page " + n + " in " + idName(list));
            }
            pager.setCurrentItem(n + first, false);
            // Children that offPage does not exclude, the current page and any decor view, are
            // tapped.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (!offPage(pager, pager.getChildAt(i))) {
                    tap(pager.getChildAt(i));
                }
            }
            return;
        }
        // Without a list, the n-th child with a click listener is tapped; n past the end throws
        // IndexOutOfBoundsException.
        if (lists.isEmpty() && list instanceof ViewGroup) {
            // a row of tabs or menu entries without a list: its n-th child that takes clicks
            List<View> rows = new ArrayList<View>();
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                if (((ViewGroup) list).getChildAt(i).hasOnClickListeners()) {
                    rows.add(((ViewGroup) list).getChildAt(i));
                }
            }
            tap(rows.get(n));
            return;
        }
        if (lists.isEmpty()) {
            throw new IllegalArgumentException("no list in " + list);
        }
        if (lists.get(0) instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) lists.get(0);
            // Position n must be laid out, since findViewHolderForAdapterPosition returns null
            // otherwise.
            tap(rv.findViewHolderForAdapterPosition(n).itemView);
            return;
        }
        AdapterView<?> av = (AdapterView<?>) lists.get(0);
        // Children are only the rows on screen, so with first visible 4, n = 6 is child 2; a row
        // off screen is built afresh from the adapter.
        View row = av.getChildAt(n - av.getFirstVisiblePosition());
        row = row != null ? row : av.getAdapter().getView(n, null, av);
        // With an item listener the list's own item click runs with the adapter's id; otherwise
        // the row is tapped like any view.
        if (av.getOnItemClickListener() != null) {
            av.performItemClick(row, n, av.getAdapter().getItemId(n));
        } else {
            tap(row);
        }
    }

    private static void collect(View v, List<View> out, Class<?> type) {
        // Depth-first, parent before children; a view not VISIBLE is skipped with its whole
        // subtree, and null adds nothing.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // of a pager's pages, only the one in view (the others are kept beside it)
                if (v instanceof ViewPager && offPage((ViewPager) v, ((ViewGroup) v).getChildAt(i))) {
                    continue;
                }
                collect(((ViewGroup) v).getChildAt(i), out, type);
            }
        }
    }

    /** Whether a pager's child is a page other than the current one (its layout params know its position). */
    private static boolean offPage(ViewPager pager, View child) {
        try {
            // The position field is read by reflection; decor children never count as off page.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            return !params.isDecor && position.getInt(params) != pager.getCurrentItem();
        } catch (Exception e) {
            // Reflection failure or non-pager layout params stop the run rather than guess.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the screen has not changed for a while; at most 15 s. */
    private void settle() {
        String last = null;
        // Each pass advances the looper clock 100 ms and waits 20 ms of real time; the screen
        // counts as settled after 25 unchanged passes (2.5 s of looper time) or at the 15 s
        // wall-clock limit.
        long end = System.currentTimeMillis() + 15000;
        for (int stable = 0; stable < 25 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends settling at once.
                return;
            }
            ShadowActivity.IntentForResult next;
            // Drains every intent the top screen started since the last pass.
            while ((next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                started.add(next);
                news.add("started: " + describe(next.intent) + (next.requestCode >= 0 ? " for result " + next.requestCode : ""));
            }
            // Only the latest toast's text is recorded, even when the count rose by more than one.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                news.add("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Activity child = top();
            // The first screen is never popped; a finishing child opened for a result hands it
            // down, and one opened without a code is simply dropped.
            if (child.isFinishing() && stack.size() > 1 && resultCodes.get(stack.size() - 1)[0] >= 0) {
                deliver(child);
            } else if (child.isFinishing() && stack.size() > 1) {
                // started without a result: the screen below shows again
                resultCodes.remove(stack.size() - 1);
                stack.remove(stack.size() - 1);
                news.add(child.getClass().getSimpleName() + " finished");
            }
            // The news count is part of the snapshot, so a new event restarts the stable count
            // even when the text is unchanged.
            String now = screen(top()) + news.size();
            stable = now.equals(last) ? stable + 1 : 0;
            last = now;
        }
    }

    /** Hands a finished child's result to the screen below it. */
    private void deliver(Activity child) {
        // The child and its code are popped first, so result() reaches the screen below.
        int requestCode = resultCodes.remove(stack.size() - 1)[0];
        stack.remove(stack.size() - 1);
        news.add(child.getClass().getSimpleName() + " finished with result " + shadowOf(child).getResultCode()
                + " " + describe(shadowOf(child).getResultIntent()));
        result(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private void result(int requestCode, int resultCode, Intent data) {
        try {
            // onActivityResult is protected on Activity, hence reflection; it runs on the top
            // screen with no lifecycle change.
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(top(), requestCode, resultCode, data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return "(no data)";
        }
        // Component class name, else the action, else empty; then the data uri and each extra.
        StringBuilder sb = new StringBuilder(intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() != null ? intent.getAction() : "");
        if (intent.getData() != null) {
            sb.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Parcelable extras are expanded to their non-empty public string fields.
                sb.append(' ').append(key).append('=').append(extras.get(key) instanceof android.os.Parcelable
                        ? fields(extras.get(key)) : extras.get(key));
            }
        }
        return sb.toString();
    }

    /** A parcelable's texts by field name (such as share details). */
    private static String fields(Object o) {
        StringBuilder sb = new StringBuilder("{");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            Object v = fieldOf(o, f.getName());
            if (v instanceof String && !((String) v).isEmpty()) {
                // The separator is added only after the first entry, since sb starts at length 1
                // with '{', giving e.g. {a=x, b=y}.
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(v);
            }
        }
        return sb.append('}').toString();
    }

    private static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder();
        // The activity's content, then the showing dialog and popup, each one level deeper.
        texts(activity.findViewById(android.R.id.content), sb, "  ");
        Dialog d = dialog();
        if (d != null) {
            sb.append("  dialog:\n");
            texts(d.getWindow().getDecorView(), sb, "    ");
        }
        if (popup() != null) {
            sb.append("  popup:\n");
            texts(popup().getContentView(), sb, "    ");
        }
        return sb.toString();
    }

    private static void texts(View root, StringBuilder sb, String indent) {
        List<View> views = new ArrayList<View>();
        // Web views are listed first by their URL, then each visible TextView in tree order.
        collect(root, views, android.webkit.WebView.class);
        for (View web : views) {
            sb.append(indent).append("Web page: ").append(((android.webkit.WebView) web).getUrl()).append('\n');
        }
        views.clear();
        collect(root, views, TextView.class);
        for (View v : views) {
            TextView t = (TextView) v;
            String id = idName(v);
            String kind = v instanceof EditText ? "EditText" : v instanceof CompoundButton
                    ? (((CompoundButton) v).isChecked() ? "checked" : "unchecked") : v instanceof Button ? "Button" : "Text";
            // Newlines print as " / " so each view stays on one line.
            String text = t.getText().toString().replace("\n", " / ");
            // An empty field shows its hint, marked so it is not taken for typed text.
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
                text = "(hint) " + t.getHint();
            }
            // Empty labels are left out, but inputs and toggles are always listed so their state
            // shows.
            if (!text.isEmpty() || v instanceof EditText || v instanceof CompoundButton) {
                sb.append(indent).append(kind).append(' ').append(id).append(": ").append(text)
                        .append(v.isEnabled() ? "" : " (disabled)").append('\n');
            }
        }
    }

    private static String idName(View v) {
        try {
            // Empty for views without an id, and for ids with no resource entry, where the lookup
            // throws.
            return v.getId() == View.NO_ID || v.getId() == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private void print(String step) {
        Activity a = top();
        // The first screen stays printed with a finished mark, since it is never popped.
        System.out.println("== " + step + " -> " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finished)" : ""));
        System.out.print(screen(a));
        for (String line : news) {
            System.out.println("  " + line);
        }
        // Clearing makes each event print exactly once.
        news.clear();
        System.out.flush();
    }
}
