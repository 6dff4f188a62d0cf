/*
 * Decides how to open a jump target string and launches it. openLink branches on the jump type.
 * Deep links go through a lookup that tries four readings of the string as an activity target (a
 * VIEW URI, an intent: URI, an action name, a flattened component) and then two readings as a
 * service target (an action, a component). Each lookup returns the first intent that resolves
 * together with its component, and the start path launches that same intent, so canOpenDeepLink
 * and startDeepLink agree on what matches when no package is given.
 */
package com.belvelor.xingkong.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.common.IntentFactory;

public class DeepLinkUtils {

    /**
     * Pairs the intent that resolved with the component it resolved to. Only the intent is used
     * when starting.
     */
    private static class ResolveResult {
        Intent intent;
        ComponentName componentName;
        ResolveResult(Intent intent, ComponentName componentName) {
            this.intent = intent;
            this.componentName = componentName;
        }

        @Override
        public String toString() {
            return "ResolveResult : intent = " + intent + ", componentName = " + componentName;
        }
    }

    /**
     * Returns null when no service or more than one service matches, so an ambiguous action never
     * picks a service.
     */
    public static Intent resolveServiceIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent, 0);
        if (resolveInfos == null || resolveInfos.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfos.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName componentName = new ComponentName(packageName, className);

        // The copy gets the explicit component, and the caller's intent is left untouched.
        Intent result = new Intent(intent);
        result.setComponent(componentName);
        return result;
    }

    /**
     * Returns true only when the package is found and enabled. A missing package makes
     * getApplicationInfo throw, which is caught and leaves the result false.
     */
    public static boolean isAppInstalled(Context context, String appPackageName){
        boolean ret = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appPackageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            Log.e("DeepLinkUtils", "isAppExist applicationInfo: " + applicationInfo + ", enabled = "
                    + applicationInfo.enabled);
            if(applicationInfo != null && applicationInfo.enabled){
                ret =  true;
            }
        }catch (Exception e) {
        }
        return ret;
    }

    public static void openLink(FragmentActivity activity, int jumpTargetType, String path) {
        // A deep link that resolves to nothing is dropped without any feedback.
        if (jumpTargetType == JumpType.JUMP_DEEP_LINK.getValue()) { //打开DeepLink
            if (DeepLinkUtils.canOpenDeepLink(activity, path)) {
                DeepLinkUtils.startDeepLink(activity, path);
            }
        } else if (jumpTargetType == JumpType.JUMP_OUT_H5.getValue()) { //外跳H5
            // ACTION_VIEW with the URL as data lets the system choose the app that handles it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(path);
            intent.setData(content_url);
            activity.startActivity(intent);
        } else if (jumpTargetType == JumpType.JUMP_INNER_H5_NO_TITLE.getValue()) { //内部H5页面，无标题
            Intent intent = IntentFactory.createIntent(activity);
            intent.putExtra("KEY_URL", path);
            activity.startActivity(intent);
        } else if (jumpTargetType == JumpType.JUMP_INNER_H5_WITH_TITLE.getValue()) { //内部H5页面，有标题
            Intent intent = IntentFactory.createIntent(activity);
            // The intent is the same as in the no-title branch, with "show_title" also set to
            // true.
            intent.putExtra("KEY_URL", path).putExtra("show_title", true);
            activity.startActivity(intent);
        } else { //默认内部H5页面，无标题
            Intent intent = IntentFactory.createIntent(activity);
            intent.putExtra("KEY_URL", path);
            activity.startActivity(intent);
        }
    }

    /**
     * Checks activities across all packages first, then services. It only resolves and starts
     * nothing.
     */
    public static boolean canOpenDeepLink(Context context, String deepLink) {
        ResolveResult resolveResult = findActivityForUri(context, deepLink);
        if (resolveResult == null) {
            resolveResult = findServiceForAction(context, deepLink);
        }
        return (resolveResult != null);
    }

    private static ResolveResult findActivityForUri(Context context, String uri) {
        return findActivityForUriInPackage(context, uri, null);
    }

    /**
     * Tries each reading in turn and returns at the first one that resolves, so a string that
     * works as a VIEW URI is never tried as an action or a component. A non-empty packageName
     * limits every attempt to that package. Returns null when all four readings fail.
     */
    private static ResolveResult findActivityForUriInPackage(Context context, String uri,
                                                             String packageName){
        ResolveResult result = null;
        ComponentName component = null;

        // Use Uri.parse to create an intent
        Uri uriObj = Uri.parse(uri);
        // First reading: the string as the data of an ACTION_VIEW intent, such as a custom-scheme
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uriObj);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity context such as an
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        component = resolveActivityComponent(context, intent);

        if (component != null) {
            result = new ResolveResult(intent, component);
            return result;
        }


        // Try parseUri
        try {
            // Second reading: an "intent:" URI that carries action, component and extras in the
            // string. A syntax error throws and is caught below, and the lookup moves on.
            Intent parsed = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // Clearing the selector and the URI-grant flags stops the parsed string from
            // redirecting resolution or passing URI permissions to the target. This intent keeps
            // the flags it parsed and does not get FLAG_ACTIVITY_NEW_TASK.
            parsed.setSelector(null);
            parsed.setFlags(parsed.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            if (!TextUtils.isEmpty(packageName)) {
                parsed.setPackage(packageName);
            }
            component = resolveActivityComponent(context, parsed);
            if (component != null) {
                result = new ResolveResult(parsed, component);
                return result;
            }
        } catch (Exception e) {
            Log.e("DeepLinkUtils", "resolveActivity: " + e);
        }

        //直接解析对应的Action
        Intent intent3  = new Intent(uri);
        // Third reading: intent3 treats the whole string as an action name.
        if(!TextUtils.isEmpty(packageName)){
            intent3.setPackage(packageName);
        }
        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        component = resolveActivityComponent(context, intent3);

        if (component != null) {
            result = new ResolveResult(intent3, component);
            return result;
        }

        //直接解析对应的Component
        try {
            Intent intent5  = new Intent();
            if(!TextUtils.isEmpty(packageName)){
                intent5.setPackage(packageName);
            }
            // Fourth reading: unflattenFromString expects "package/class". For other text it
            // returns null and the intent has no component.
            intent5.setComponent(ComponentName.unflattenFromString(uri));
            intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            component = resolveActivityComponent(context, intent5);

            // Only this reading also requires the target package to be installed and enabled.
            if (component != null && isAppInstalled(context,component.getPackageName())) {
                result = new ResolveResult(intent5, component);
                return result;
            }
        } catch (Exception e) {
            Log.e("DeepLinkUtils", "resolveActivity: " + e);
        }

        return null;
    }

    /**
     * Returns null both when nothing matches and when the lookup throws.
     */
    private static ComponentName resolveActivityComponent(Context context, Intent intent){
        ComponentName cn = null;
        try {
            cn = intent.resolveActivity(context.getPackageManager());
        } catch (Exception e2) {
            Log.e("DeepLinkUtils", " resolveActivityFromIntent " + e2);
        }
        return cn;
    }

    /**
     * Tries the string as a service action, then as a "package/class" component. Each try must
     * match exactly one service through resolveServiceIntent, and the result must then resolve a
     * second time in resolveServiceComponent.
     */
    private static ResolveResult findServiceForAction(Context context, String deepLinkAction) {
        ResolveResult result = null;
        try {
            Intent intent = new Intent(deepLinkAction);
            Intent serviceIntent = resolveServiceIntent(context, intent);
            if (serviceIntent == null) {
                // A fresh intent is built so that the component try carries no action left over
                // from the first try.
                intent = new Intent();
                intent.setComponent(ComponentName.unflattenFromString(deepLinkAction));
                serviceIntent = resolveServiceIntent(context, intent);
            }
            if (serviceIntent != null) {
                Log.i("DeepLinkUtils", "resolveService: serviceIntent = " + serviceIntent + ", intent = " + intent);
                ComponentName component = resolveServiceComponent(context, serviceIntent);
                if (component != null) {
                    result = new ResolveResult(serviceIntent, component);
                    return result;
                }
            }
        } catch (Exception e) {
            Log.e("DeepLinkUtils", "resolveService: " + e);
        }
        return null;
    }

    private static ComponentName resolveServiceComponent(Context context, Intent intent) {
        ComponentName cn = null;
        try {
            // Uses MATCH_DEFAULT_ONLY. A null ResolveInfo leaves the component null, and
            // findServiceForAction then returns null.
            int flags = PackageManager.MATCH_DEFAULT_ONLY;
            ResolveInfo info = context.getPackageManager().resolveService(intent, flags);
            Log.i("DeepLinkUtils", "resolveServiceFromIntent: info = " + info);
            if (info != null) {
                ServiceInfo serviceInfo = info.serviceInfo;
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                cn = new ComponentName(packageName, className);
            }
        } catch (Exception e2) {
            Log.e("DeepLinkUtils", " resolveServiceFromIntent " + e2);
        }
        return cn;
    }

    public static boolean startDeepLink(Context context, String deepLink) {
        return startDeepLinkInPackage(context, deepLink, null);
    }

    /**
     * Looks for an activity inside packageName first. If that fails and a package was given, it
     * searches all packages; only after that does it look for a service across all packages.
     * Returns true when startActivity or startService returns without throwing. A start that
     * throws is logged and returns false, and the service path is not tried after a failed
     * activity start.
     */
    public static boolean startDeepLinkInPackage(Context context, String deepLink, String packageName) {
        //查找activity,可以在指定的package中查找
        ResolveResult resolveResult = findActivityForUriInPackage(context, deepLink, packageName);
        //如果没有在指定的package中查找到，从不指定package的地方查找
        if(!TextUtils.isEmpty(packageName) && resolveResult == null){
            resolveResult = findActivityForUri(context, deepLink);
        }
        if (resolveResult != null) {
            try {
                // Starts the resolved intent itself, flags included, rather than only its
                // component.
                context.startActivity(resolveResult.intent);
                return true;
            } catch (Exception e) {
                Log.e("DeepLinkUtils", "startAction Exception: " + e);
                return  false;
            }
        } else {
            //查找service，默认从全局查找
            resolveResult = findServiceForAction(context, deepLink);
            if (resolveResult != null) {
                try {
                    // startService can throw, for example when the platform refuses a background
                    // service start. That case is caught and returns false.
                    context.startService(resolveResult.intent);
                    return true;
                } catch (Exception e) {
                    Log.e("DeepLinkUtils", "startAction Exception: " + e);
                    return false;
                }
            }
        }
        return false;
    }

}
