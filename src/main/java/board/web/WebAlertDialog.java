/*
 * Fetches a remote text config and turns its prefixed lines into a toast, a dialog and an update
 * prompt on the given Activity. showWebDialog runs a chain of blocking GETs through
 * getLinkResponse: first the note page, then a share download page built from a 32-hex file id,
 * then the final config text. Each GET runs RequestGetCallable on a fresh thread, and the two pass
 * the URL, user agent and redirect target through static fields. Any failed step falls back to
 * LocalAlertDialog.showLocalDialog. readConfigAndShow then sends the config text to show_toast,
 * show_dialog and show_update.
 */
package board.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import board.local.LocalAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import utils.toast.ToastUtils;
import utils.tool.StrUtils;

public class WebAlertDialog {

    /**
     * Desktop browser agent, sent only on the first request and only when the note URL is on the
     * second share host checked in showWebDialog.
     */
    private final static String userAgent_pc = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";
    /**
     * Mobile app agent, sent on the first request for every other note URL and on both later
     * requests.
     */
    private final static String userAgent_xuexitong = "Dalvik/2.1.0 (Linux; U; Android 13; M2012K11AC Build/TKQ1.220829.002) (schild:SCHILD_PLACEHOLDER) (device:M2012K11AC) Language/zh_CN com.chaoxing.mobile/ChaoXingStudy_3_6.2.0_android_phone_996_114 (@Kalimdor)_DEVICE_ID_PLACEHOLDER";
    /**
     * Request inputs for RequestGetCallable, which takes no arguments; getLinkResponse writes both
     * just before starting each request.
     */
    public static String global_request_link = "";
    public static String global_request_ua = "";

    private final static String TAG = "WebAlertDialog";
    /**
     * Redirect target of the latest request, cleared at the start of each call and read by
     * showWebDialog when the note URL matches neither share host.
     */
    private static String locationUrl = "";
    /**
     * Cleared once a dialog is scheduled and never set back in this class, so at most one web
     * dialog is shown per process.
     */
    private static boolean disPlayDialog = true;

    /**
     * Performs one GET on global_request_link and returns the body on 200, the Location header on
     * 301/302, "101" on any other status and "102" on an exception; callers treat a 3-character
     * result as failure.
     */
    public static class RequestGetCallable implements Callable<String> {
        @Override
        public String call() {
            InputStream inputStream;
            InputStream inputStream2;
            HttpURLConnection connection = null;
            int resCode;
            String result = "";
            try {
                // Reset first so that a request without a redirect leaves no Location value from
                // an earlier one.
                locationUrl = "";
                //连接接口
                connection = (HttpURLConnection) new URL(global_request_link).openConnection();
                
                //禁止重定向
                connection.setInstanceFollowRedirects(false);

                //请求头
                connection.setRequestProperty("User-Agent", global_request_ua);

                //Referer
                connection.setRequestProperty("Referer", global_request_link);

                //设置超时
                connection.setConnectTimeout(5000);

                //接口连接成功
                if (connection.getResponseCode() == 200) {

                    inputStream = connection.getInputStream();
                    inputStream2 = connection.getInputStream();

                    // The body is decoded as UTF-8 and appended in chunks of up to 1024 chars
                    // until read returns -1.
                    try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream2, StandardCharsets.UTF_8)) {
                        char[] tempBuffer = new char[1024];
                        int tempRead;
                        StringBuilder fileContent = new StringBuilder();
                        while ((tempRead = inputStreamReader.read(tempBuffer)) != -1) {
                            fileContent.append(tempBuffer, 0, tempRead);
                        }
                        result = fileContent.toString();
                        inputStreamReader.close();
                        inputStream.close();
                        connection.disconnect();
                    } catch (IOException e) {
                        Log.e(TAG, String.valueOf(e));
                        inputStream.close();
                        connection.disconnect();
                    }

                } else {
                    // A second getResponseCode call reads the status the connection already holds.
                    resCode = connection.getResponseCode();
                    //301或302
                    if (resCode == 301 || resCode == 302) {
                        // The target is both returned and kept in locationUrl, which is what
                        // showWebDialog's third branch depends on.
                        locationUrl = connection.getHeaderField("location");
                        connection.disconnect();
                        return locationUrl;
                    }
                    connection.disconnect();
                    Log.e(TAG, "接口连接失败-101");
                    // For example a 404 or 500 ends here with "101".
                    return "101";
                }

            } catch (Exception e) {
                // Covers a bad URL, a connect timeout after 5000 ms and I/O errors.
                Log.e(TAG, e + "-102");
                if (connection != null) connection.disconnect();
                return "102";
            }

            return result;
        }
    }

    /**
     * Sets the shared request fields, runs the callable on a new thread and blocks on
     * futureTask.get, so the caller waits for the whole request and must not be the main thread.
     */
    public static String getLinkResponse(String link, String ua_string) {
        try {
            // A link that does not start with "http" makes no request and returns "103", like an
            // interrupted or failed wait.
            if (link.startsWith("http")) {
                global_request_link = link;
                global_request_ua = ua_string;
                RequestGetCallable requestGetCallable = new RequestGetCallable();
                FutureTask<String> futureTask = new FutureTask<>(requestGetCallable);
                new Thread(futureTask).start();
                return futureTask.get();
            }
        } catch (Exception e) {
            Log.e(TAG, e + "-103");
            return "103";
        }
        return "103";
    }

    /**
     * Checks whether a package is on the device; on API 30+ it asks for that package directly, and
     * a disabled app counts as absent.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else {
            // Below API 30 it scans the full installed list and compares package names.
            final List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) return true;
            }
            return false;
        }
    }

    /**
     * Builds a three-button dialog from the config lines and shows it after a delay, unless a
     * listed app is installed, required lines are missing, or the user already dismissed this same
     * config.
     */
    private static void show_dialog(Activity context, String response) {
        try {
            // 弹窗引流
            String direct = extractConfig(response, "弹窗引流：.*", "弹窗引流：");
            // The value is a space-separated list of package names; if any one is installed, no
            // dialog is shown.
            if (direct.length() > 0) {
                String[] appIds = direct.split(" ");
                for (String appId : appIds) {
                    if (isAppInstalled(context.getApplicationContext(), appId)) return;
                }
            }
            // Body and both button links must be present as keys; the next check requires
            // non-empty values and exactly three button labels.
            if (!response.contains("弹窗正文：") || !response.contains("弹窗居中按钮链接：") || !response.contains("弹窗右下按钮链接：")) {
                Log.e(TAG, "107-1-contains-弹窗正文 弹窗居中按钮链接 弹窗右下按钮链接");
                return;
            }
            String content = extractConfig(response, "弹窗正文：.*", "弹窗正文：");
            content = content.replaceAll("\\\\n", "\n");
            String linkCenter = extractConfig(response, "弹窗居中按钮链接：.*", "弹窗居中按钮链接：");
            String linkRightBottom = extractConfig(response, "弹窗右下按钮链接：.*", "弹窗右下按钮链接：");
            String btnTexts = extractConfig(response, "弹窗按钮文字：.*", "弹窗按钮文字：");
            // For example "A-B-C" gives three labels, but "A-B" or "A-B-C-D" stops here.
            if (content.length() == 0 || linkCenter.length() == 0 || linkRightBottom.length() == 0 || btnTexts.length() == 0 || btnTexts.split("-").length != 3) {
                Log.e(TAG, "107-2-length-弹窗正文 弹窗居中按钮链接 弹窗右下按钮链接 弹窗按钮文字");
                return;
            }
            // The wait line is keyed by this app's package: for package "x.y" the line
            // "弹窗等待：x.y-5" gives "5". A non-numeric value throws in parseInt and is logged as 107.
            String waitStr = extractConfig(response, String.format("%s%s%s", "弹窗等待：", context.getPackageName(), "-.*"), String.format("%s%s%s", "弹窗等待：", context.getPackageName(), "-"));
            int delay = 0;
            if (waitStr.length() > 0) {
                delay = Integer.parseInt(waitStr);
            }
            // Values 1 to 20 are read as seconds (5 becomes 5000 ms); 0, negatives and 21 or more
            // pass to postDelayed as written.
            if (delay > 0 && delay < 21) {
                delay *= 1000;
            }
            // 弹窗标识
            String configFilePath = extractConfig(response, "弹窗标识存储文件：.*", "弹窗标识存储文件：");
            // The preference file name can come from the config; without it the default file
            // stores the dismissal state.
            if (configFilePath.length() <= 0) {
                configFilePath = "board_config";
            }
            // 弹窗标题
            String title = extractConfig(response, "弹窗标题：.*", "弹窗标题：");
            if (title.length() <= 0) {
                title = "见君如故";
            }
            // 弹窗风格
            String dialogSetting = extractConfig(response, "弹窗风格：.*", "弹窗风格：");
            if (dialogSetting.length() <= 0) {
                dialogSetting = "0";
            }
            // 按钮文字样式
            String[] btnTextArr = btnTexts.split("-");
            String strColors = extractConfig(response, "弹窗按钮颜色：.*", "弹窗按钮颜色：");
            String[] colors;
            // Colors apply only when there are exactly three "-" separated parts, one per button;
            // otherwise the fixed defaults are used.
            if (strColors.length() != 0 && strColors.split("-").length == 3) {
                colors = strColors.split("-");
            } else {
                colors = new String[]{"#A9A9A9", "#7093DB", "#FF7F00"};
            }
            String urlCenter = LocalAlertDialog.changeLink(linkCenter);
            String urlRightBottom = LocalAlertDialog.changeLink(linkRightBottom);
            // With this marker the dialog ignores an earlier dismissal, though disPlayDialog still
            // limits it to once per process.
            boolean alwaysShow = response.contains("弹窗标识：总是弹出");
            // The MD5 of the whole config text identifies its version, so any edit to the text
            // counts as a new config.
            String contentMD5 = StrUtils.getMD5(response);

            SharedPreferences sharedPreferences = context.getSharedPreferences(configFilePath, Context.MODE_PRIVATE);
            String senderConfigMD5 = sharedPreferences.getString("localConfigSign", "");
            boolean show = sharedPreferences.getBoolean("show", true);
            // Suppressed only when the user chose the neutral button (show=false) and the stored
            // hash equals the current one; a changed config resets show to true, so it appears
            // again.
            boolean reDisplayDialog = !show && senderConfigMD5.equals(contentMD5);
            if (!reDisplayDialog) {
                sharedPreferences.edit().putBoolean("show", true).apply();
            }
            // The hash is stored when the dialog is scheduled, so a later dismissal applies to
            // this exact config text.
            if ((alwaysShow || !reDisplayDialog) && disPlayDialog) {
                sharedPreferences.edit().putString("localConfigSign", contentMD5).apply();
                disPlayDialog = false;
                // 创建弹窗
                int dialogStyle = LocalAlertDialog.dialogStyleByFlag(dialogSetting);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, dialogStyle);
                builder.setTitle(title);
                builder.setMessage(content);
                // The neutral button records the dismissal that reDisplayDialog checks on the next
                // run.
                builder.setNeutralButton(LocalAlertDialog.getHtmlSpan(btnTextArr[0], colors[0]), (dialog, which) -> {
                    sharedPreferences.edit().putBoolean("show", false).apply();
                });
                // The negative and positive buttons open their converted links in a browser and do
                // not change the stored state.
                builder.setNegativeButton(LocalAlertDialog.getHtmlSpan(btnTextArr[1], colors[1]), (dialog, which) -> {
                    Intent launchBrowserHosted = new Intent(Intent.ACTION_VIEW, Uri.parse(urlCenter));
                    context.startActivity(launchBrowserHosted);
                });
                builder.setPositiveButton(LocalAlertDialog.getHtmlSpan(btnTextArr[2], colors[2]), (dialog, which) -> {
                    Intent launchBrowserHosted = new Intent(Intent.ACTION_VIEW, Uri.parse(urlRightBottom));
                    context.startActivity(launchBrowserHosted);
                });

                //延迟弹出弹窗
                Handler handler = new Handler(Looper.getMainLooper());
                //使用透明样式
                if (LocalAlertDialog.isUseTranslateStyle(dialogStyle)) {
                    handler.postDelayed(() -> {
                        context.runOnUiThread(() -> {
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // 获取弹窗窗口并将背景设置为透明
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                        });

                        // This handler is new to this call, so the clear removes only its own
                        // pending posts.
                        handler.removeCallbacksAndMessages(null);
                    }, 1);
                } else {
                    // Other styles wait the computed delay before showing the builder on the UI
                    // thread.
                    handler.postDelayed(() -> {
                        context.runOnUiThread(builder::show);

                        handler.removeCallbacksAndMessages(null);
                    }, delay);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e + "-107");
        }
    }


    /**
     * Opens the download link in a browser when the cloud version line does not name both the
     * local version name and the local version code.
     */
    private static void show_update(Activity context, String response) {
        try {
            String downloadStr = extractConfig(response, "下载链接：.*", "下载链接：");
            if (downloadStr.length() == 0) return;
            // If the package lookup fails these defaults stay, and they match the default cloud
            // value "1-1", so no browser opens. For example cloud "3-1.2" against local code 3 and
            // name "1.2" opens nothing, while local code 4 opens the link.
            String versionCode = "1";
            String versionName = "1";
            String updateVersion = extractConfig(response, "云端版本：.*", "云端版本：");
            if (updateVersion.length() <= 0) {
                updateVersion = "1-1";
            }
            try {
                PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                versionName = packageInfo.versionName;
            } catch (Exception e) {
                Log.e(TAG, e + "-108-1");
            }
            // The cloud value's "-" separated parts are compared whole. Unless they hold both the
            // local version name and the local version code, the download link is opened in the browser.
            List<String> updateParts = java.util.Arrays.asList(updateVersion.split("-"));
            if (!updateParts.contains(versionName) || !updateParts.contains(versionCode)) {
                context.runOnUiThread(() -> {
                    //启动浏览器
                    Intent launchBrowserHosted = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadStr));
                    context.startActivity(launchBrowserHosted);
                });
            }

        } catch (Exception e) {
            Log.e(TAG, e + "-108");
        }
    }

    /**
     * Shows the toast line if its value is non-empty; a literal backslash-n in the value becomes a
     * line break.
     */
    private static void show_toast(Activity context, String response) {
        try {
            String toastText = extractConfig(response, "吐司内容：.*", "吐司内容：");
            toastText = toastText.replaceAll("\\\\n", "\n");
            if (toastText.length() > 0) {
                ToastUtils.textToast(context, toastText);
            }
        } catch (Exception e) {
            Log.e(TAG, e + "-106");
        }
    }

    /**
     * A global-off line stops everything; otherwise toast, dialog and update run in that order,
     * each only when its key is present, and each catches its own errors.
     */
    private static void readConfigAndShow(Activity context, String response) {
        try {
            if (response.contains("全局控制：关")) return;
            //吐司
            if (response.contains("吐司内容：")) {
                show_toast(context, response);
            }
            //弹窗
            if (response.contains("弹窗正文：")) {
                show_dialog(context, response);
            }
            //更新
            if (response.contains("检测更新：启用")) {
                show_update(context, response);
            }
        } catch (Exception e) {
            Log.e(TAG, e + "-105");
        }
    }

    // 按正则取出配置行，并去掉前缀
    private static String extractConfig(String source, String pattern, String removeStr) {
        String result = "";
        try {
            String[] arr = StrUtils.patternStrArr(source, pattern);
            // Only the first match is used, and ".*" stops at the line end, so the value is the
            // rest of that line; a line holding only the prefix gives "".
            if (arr != null && arr.length != 0 && !arr[0].equals(removeStr)) {
                result = arr[0].substring(removeStr.length());
            }
        } catch (Exception e) {
            Log.e(TAG, e + "-110");
            return "";
        }
        return result;
    }

    /**
     * Waits delay seconds on the main looper, then starts the blocking fetch chain on a worker
     * thread.
     */
    public static void showWebDialog(Activity context, int delay) {
        Handler handlerMainThread = new Handler(Looper.getMainLooper());
        handlerMainThread.postDelayed(() -> {
            // The fetch chain blocks on its requests, so it runs on its own thread.
            new Thread(() -> {
                showWebDialog(context);
            }).start();
            handlerMainThread.removeCallbacksAndMessages(null);
        }, delay * 1000L);
    }

    /**
     * Runs the blocking fetch chain, so it must be called off the main thread, as the delayed
     * overload does.
     */
    public static void showWebDialog(Activity context) {
        try {
            String auth;
            // The second share host checked below gets the desktop agent; every other URL gets the
            // app agent.
            if (WebAlertDialogConfig.web_noteUrl.contains("share.weiyun.com/")) {
                auth = userAgent_pc;
            } else {
                auth = userAgent_xuexitong;
            }
            String result = getLinkResponse(WebAlertDialogConfig.web_noteUrl, auth);
            // Each 3-character result is one of the callable's error codes, so the local dialog is
            // shown instead.
            if (result.length() == 3) {
                Log.e(TAG, "发起网络请求出错 - start note link");
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            String pattern;
            String link = "";
            // For the first host, the page must contain a title through head section, and the link
            // is the first "content" JSON string in the page.
            if (WebAlertDialogConfig.web_noteUrl.contains("chaoxing.com/share") || WebAlertDialogConfig.web_noteUrl.contains("xuexi365.com/share")) {
                //含以下字符
                if (result.contains("<title>") && result.contains("</head>")) {
                    //定义 title 的正则表达式模式
                    pattern = "<title>([\\s\\S]*?)</head>";
                    //提取 title 到 head 结束之间的内容
                    String[] titles = StrUtils.patternStrArr(result, pattern);
                    if (titles != null && titles.length != 0) {
                        //定义 content 的正则表达式模式
                        pattern = "\"content\":\"([\\s\\S]*?)\"";
                        String[] contents = StrUtils.patternStrArr(result, pattern);
                        if (contents == null || contents.length == 0) {
                            Log.e(TAG, "提取云链链接失败 - pattern - content not found");
                            LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                            return;
                        }
                        link = contents[0];
                    } else {
                        Log.e(TAG, "提取云链链接失败 - pattern - title or head not found");
                        LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                        return;
                    }
                } else {
                    Log.e(TAG, "提取云链链接失败 - contains - title or head not found");
                    LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                    return;
                }
            } else if (WebAlertDialogConfig.web_noteUrl.contains("share.weiyun.com/")) {
                //提取摘要正则表达式
                pattern = "note_summary\":\".*\",\"note_ctime";
                String[] contents = StrUtils.patternStrArr(result, pattern);
                if (contents == null || contents.length == 0) {
                    Log.e(TAG, "提取云链链接失败 - pattern - content not found");
                    LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                    return;
                }
                link = contents[0];
            } else {
                // For other URLs the note link is expected to redirect; that first request stored
                // its Location value here.
                if (locationUrl.length() <= 0) {
                    Log.e(TAG, "提取云链链接失败 - response - link not found");
                    LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                    return;
                }
                link = locationUrl;
            }
            link = StrUtils.urlFromStr(link);
            // Whatever the source, the extracted URL must point at the share download path or the
            // local dialog is used.
            if (!link.contains("//sharewh.chaoxing.com/share/download/")) {
                Log.e(TAG, "提取云链链接失败 - contains - chaoxing cloud link not found");
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            // The file id is the first run of 32 lowercase hex digits in the link; only a null
            // result is checked before index 0 is read.
            pattern = "[\\da-f]{32}";
            String[] fanyaFileId = StrUtils.patternStrArr(link, pattern);
            if (fanyaFileId == null) {
                Log.e(TAG, "提取云链链接失败 - pattern - fanya file id not found");
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            //超星云盘链接
            String link2 = String.format("%s%s", "https://sharewh.chaoxing.com/share/download/", fanyaFileId[0]);
            // The download URL is rebuilt from the id alone, so other parts of the extracted link
            // are dropped.
            result = getLinkResponse(link2, userAgent_xuexitong);
            if (result.length() == 3) {
                Log.e(TAG, "发起网络请求出错 - chaoxing cloud link");
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            // The download page must mention downloadUrl; its body text is then searched for the
            // final URL.
            if (result.contains("downloadUrl")) {
                pattern = "<body>([\\s\\S]*?)</body>";
                String[] contents = StrUtils.patternStrArr(result, pattern);
                if (contents == null || contents.length == 0) {
                    Log.e(TAG, "提取云链链接失败 - pattern - body not found");
                    LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                    return;
                }
                link = contents[0];
            } else {
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            link = StrUtils.urlFromStr(link);
            if (link.length() == 0) {
                Log.e(TAG, "提取云链链接失败 - urlFromStr not found");
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            // The third request fetches the config text itself, which readConfigAndShow parses.
            result = getLinkResponse(link, userAgent_xuexitong);
            if (result.length() == 3) {
                Log.e(TAG, "发起网络请求出错 - chaoxing cloud link");
                LocalAlertDialog.showLocalDialog(context, WebAlertDialogConfig.alwaysShowLocalBoardWhenLossWeb);
                return;
            }
            readConfigAndShow(context, result);
        } catch (Exception e) {
            Log.e(TAG, e + "-104");
        }

    }
}
