/*
 * Bridges an app's OkHttp traffic to a Cryptor, loads a one-time "vuk" value, and signs request
 * paths with it. initialize must run first: it builds the Cryptor and KeyManager, records the
 * files directory, and hashes the app's signing certificate. On the first intercept call, loadVuk
 * runs under ALOCK. It decrypts a config from KeyManager, keeps the vuk in memory, and writes
 * XOR-masked copies of it and of an "hd" value to two files. createToken then needs that in-memory
 * vuk. All state lives in static fields shared by every caller.
 */
package cn.dradera.anative;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.Keep;

import app.common.util.log.Logger;
import app.net.core.Cryptor;
import app.net.core.Hooks;
import app.net.core.KeyManager;
import app.net.core.Setup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 本地类，负责请求拦截、应用签名获取以及vuk令牌的生成
 */
public class Native {

    //cryptor，加密器
    public static Cryptor cryptor;
    // signature，签名
    public static String signature = "";

    /**
     * Assigned in initialize; loadVuk reads its config, decrypts with it and takes the XOR byte
     * from it.
     */
    @SuppressLint("StaticFieldLeak")
    public static KeyManager keyManager;

    /**
     * cryptor stays null until initialize assigns it, so this needs initialize to have run.
     */
    public static Response proxyProceed(Interceptor.Chain chain) throws IOException {
        return cryptor.proceed(chain);
    }

    /**
     * The decoded bytes become text through the platform default charset.
     */
    public static String decodeBase64(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    /**
     * 使用cryptor对数据进行加密
     * @param data 数据
     * @return 加密后数据，data为null时返回null
     */
    public static byte[] encryptBytes(byte[] data) {
        // A null input returns here, before cryptor is touched.
        if (data == null) {
            return null;
        }

        return cryptor.encrypt(data);
    }

    @Keep
    public static final Object ALOCK = new Object();

    /**
     * Cleared only after loadVuk returns normally, so a throwing load is retried on the next
     * request.
     */
    public static boolean needsInit = true;

    /**
     * Empty means not yet loaded: loadVuk skips its work when this is non-empty, and createToken
     * refuses to run when it is empty.
     */
    public static String vuk = "";

    /**
     * Set in initialize; base directory for vuk.kk and hd.kk.
     */
    public static String filesDir;
    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            synchronized (ALOCK) {
                if (needsInit) {
                    loadVuk();
                    needsInit = false;

                }
            }
            // Hooks.interceptor gets the first chance; a null result falls through to the cryptor.
            response = Hooks.interceptor.proceed(chain);
            if (response == null) {
                response = proxyProceed(chain);
            }
        } catch (Throwable e) {
            // IOException passes through unchanged; anything else is wrapped, so a
            // RuntimeException from loadVuk reaches OkHttp as an IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }

        // If both handlers return null, the request goes down the chain unmodified.
        return response == null ? chain.proceed(chain.request()) : response;
    }

    /**
     * 交由cryptor切分数据
     * @param data 数据
     * @param isRequest 传给cryptor的标志
     * @return cryptor切分后的结果
     */
    public static String[] transformParts(String data, boolean isRequest) {
        return cryptor.split(data, isRequest);
    }

    /**
     * 返回应用签名证书的MD5
     * @return 签名证书的MD5十六进制字符串
     */
    public static String getSignature() {
        return signature;
    }

    /**
     * Order matters: cryptor and keyManager must exist before any intercept triggers loadVuk, and
     * filesDir is read there too.
     */
    public static void initialize(Context context) {
        // 设置cryptor加密器
        cryptor = new Cryptor("YOUR_SECRET_KEY".getBytes(), "YOUR_SECRET_KEY_2".getBytes(), Base64.decode("MIIBIjANBgkqhkiG9w0SHHHVQVDBJK0YWGETKaYQZRJFpc5v8FbvoMyB6gEASA1kqBOo3doR3SR0KoKP55Enm/ppjYjJsk2yif2b8+NFpTg3Lhr24TRYPs9ioPmUHAuglsXWsCCr2MaPzK0reBi4aBjc7qzvKQI50elBpPP/+k5rfkmsdTuu6By66FgmLQPDW+jCDCpk4tY9GaN/klvINJe3Ha9+XDmWFZOnfTtKHlmDliBjK1AdoYNecb0KNaqIjpyXp5AvTfRJ3RKomg3dMFFrAeo5ZCRdZSMhqQ5noCiNQ1bIC05TKbfyT2m/QaKb4iYfcf4SwI9K0hR8t0C3D1wEoW0UG3Iu4cqIhRKH83s+uYVdB2B0eOGP2vlfvUXsfhSCEWCV", Base64.DEFAULT));
        // 以context创建Setup实例
        new Setup(context);
        keyManager = new KeyManager(context, false);
        filesDir = context.getFilesDir().getAbsolutePath();

        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        PackageInfo packageInfo;
        try {
            Signature[] signatures;

            // API 28 added GET_SIGNING_CERTIFICATES and SigningInfo; older releases only offer
            // GET_SIGNATURES.
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                signatures = signingInfo.getApkContentsSigners();
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            }

            // Only the first signer is hashed: its hex character form goes through MD5, giving 32
            // lowercase hex characters.
            signature = md5Hex(signatures[0].toCharsString().getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Integer division truncates, e.g. 1999 ms gives 1.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Formatter treats a Byte as 8 bits, so (byte) -1 prints "ff" and 15 prints "0f", always two
     * characters per byte.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();

        for (byte b : bytes) {
            result.append(String.format("%02x", b));
        }

        return result.toString();
    }

    public static String md5Hex(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(bytes);
            return toHex(digest);
        } catch (Exception e) {
            // Any digest failure yields an empty string rather than an exception.
            return "";
        }
    }

    public static void loadVuk() {
        if (!vuk.isEmpty()) {
            return;
        }

        try {
            JSONObject config = keyManager.getConfig();
            // The three decoded parts are joined in the order k, z, a before decryption.
            String result = decodeBase64(config.getString("k")) + decodeBase64(config.getString("z")) + decodeBase64(config.getString("a"));
            String key = keyManager.decrypt(result, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCCX+ktw91mt0E6EgD+5DiWL8RZusboHw3a6PvINTjO6rRrO2Jv/AWVO9NatFn0ho5NGGg7UpHTVkgjYXWuapkEgvLNkQeqLX6ERHZomy2IiYo7xewiExf6zDVrDTDhCB1PRWPNROV7FtBMsiKrodVERC/+sra3XGgWOr1Ef8CsUwIDAQAB");
            JSONObject rresult = new JSONObject(key);
            String kval = rresult.getString("key");
            String hd = "android";
            // A value with a line break splits into vuk (first line) and hd (second line); e.g.
            // "abc\nxyz" gives vuk "abc" and hd "xyz". Otherwise hd stays "android".
            if (kval.split("\n").length>1){
                vuk = kval.split("\n")[0];
                hd = kval.split("\n")[1];
            }else{
                vuk = kval;
            }

            // This single byte is XORed into every byte of both files; applying the same XOR again
            // restores the original bytes.
            byte enc = keyManager.getKey();

            String vukPath = filesDir + "/vuk.kk";
            File th_vuk = new File(vukPath);
            if (!th_vuk.exists()) {
                th_vuk.createNewFile();
            }

            // FileWriter truncates the file, so each load replaces the previous contents.
            FileWriter writer = new FileWriter(th_vuk);
            byte[] vukBytes = vuk.getBytes();

            for (int i = 0; i < vukBytes.length; i++) {
                // 混淆
                vukBytes[i] = (byte) (vukBytes[i] ^ enc);
            }
            writer.write(new String(vukBytes));
            writer.close();

            // hd is stored the same way as vuk, under a separate file name.
            String hdPath = filesDir + "/hd.kk";
            File hd_vot = new File(hdPath);
            if (!hd_vot.exists()) {
                hd_vot.createNewFile();
            }

            FileWriter hd_writer = new FileWriter(hd_vot);
            byte[] hdBytes = hd.getBytes();

            for (int i = 0; i < hdBytes.length; i++) {
                // 混淆
                hdBytes[i] = (byte) (hdBytes[i] ^ enc);
            }
            hd_writer.write(new String(hdBytes));
            hd_writer.close();
        } catch (Exception e) {
            // Rethrowing keeps needsInit true in intercept.
            Logger.error("Native", "Failed to initialize VUK", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据url路径、vuk和当前毫秒时间戳生成token
     *
     * @param url url 地址
     * @return 返回token
     */
    public static String createToken(String url) {
        // vuk is set only by loadVuk, which the first intercept call triggers.
        if (vuk == null || vuk.isEmpty()) {
            throw new RuntimeException("vuk is not initialized");
        }

        int slash = 0;
        int index = 0;
        try {
            // 跳过协议和主机部分，定位到第三个'/'
            for (; index < url.length(); index++) {
                if (url.charAt(index) == '/') {
                    slash++;
                }

                if (slash == 3) {
                    break;
                }
            }

            String path = url.substring(index);
            // Milliseconds here, unlike currentTimeSeconds.
            String timestamp = String.valueOf(System.currentTimeMillis());
            String sid = md5Hex((path + vuk + timestamp).getBytes());

            // Token form is the 32-hex MD5 of path+vuk+timestamp, a colon, then the same
            // timestamp.
            return sid + ":" + timestamp;
        } catch (Exception e) {
           throw new RuntimeException(e);
        }
    }

    /**
     * Same Base64 text that initialize decodes for the Cryptor's third argument.
     */
    public static String getPublicKey() {
        return "MIIBIjANBgkqhkiG9w0SHHHVQVDBJK0YWGETKaYQZRJFpc5v8FbvoMyB6gEASA1kqBOo3doR3SR0KoKP55Enm/ppjYjJsk2yif2b8+NFpTg3Lhr24TRYPs9ioPmUHAuglsXWsCCr2MaPzK0reBi4aBjc7qzvKQI50elBpPP/+k5rfkmsdTuu6By66FgmLQPDW+jCDCpk4tY9GaN/klvINJe3Ha9+XDmWFZOnfTtKHlmDliBjK1AdoYNecb0KNaqIjpyXp5AvTfRJ3RKomg3dMFFrAeo5ZCRdZSMhqQ5noCiNQ1bIC05TKbfyT2m/QaKb4iYfcf4SwI9K0hR8t0C3D1wEoW0UG3Iu4cqIhRKH83s+uYVdB2B0eOGP2vlfvUXsfhSCEWCV";
    }
}
