/*
 * Application-level entry point for the Baidu ad setup. onCreate initialises the DuAd network with
 * a JSON config from assets, unless LocalManagers reports the KA process. Init later creates the
 * ADBaidu object that every other public method forwards to. These forwarding methods do nothing
 * until Init has run, because mADBaidu is null before then.
 */
package com.bellaren.baidu;

import android.content.Context;

import com.android.apps.pros.LocalManagers;
import com.duapps.ad.base.DuAdNetwork;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;

public class BaiduAdsApp {

    ADBaidu mADBaidu;
    Context   mContext;


    /**
     * GetInstance creates an object lazily, but onCreate replaces this field with the object it
     * runs on, so whichever instance received onCreate ends up here.
     */
    static BaiduAdsApp _instance;

    public static BaiduAdsApp GetInstance()
    {
        if(_instance == null)
            _instance = new BaiduAdsApp();
        return _instance;
    }

    public void onCreate(Context context)
    {
        _instance = this;
        mContext  = context;


        System.out.println("初始化baidu广告SDK");

        // Both network init and the "prod" environment setting are skipped in the KA process, and
        // both use the application context.
        if(!LocalManagers.isKAProcess(context.getApplicationContext())) {
            DuAdNetwork.init(context.getApplicationContext(), GetConfigJSON(context.getApplicationContext(), "json.txt"));
            DuAdNetwork.setEnvironment("prod");

        }
    }

    public void Init(Context context)
    {
        mADBaidu = new ADBaidu();
        mADBaidu.Init(context);



    }

    public void ShowAds(String unityFunction, final int type)
    {
        if(mADBaidu != null)
            mADBaidu.ShowAds(unityFunction, type);
    }

    public void OnResume()
    {
        if(mADBaidu != null)
            mADBaidu.OnResume();
    }
    public void OnPause()
    {
        if(mADBaidu != null)
            mADBaidu.OnPause();
    }

    public void OnDestroy()
    {
        if(mADBaidu != null)
            mADBaidu.OnDestroy();
    }

    public void ShowExitPanel()
    {
        if(mADBaidu != null)
            mADBaidu.ShowExitPanel();
    }


    private String GetConfigJSON(Context context, String jsonName) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream = null;

        try {
            bufferedInputStream = new BufferedInputStream(context.getAssets().open(jsonName));

            byte[] temp = new byte[1024 * 4];
            int len;
            // Copies 4 KB chunks until read returns -1 at the end of the stream.
            while ((len = bufferedInputStream.read(temp)) > 0) {
                byteOut.write(temp, 0, len);
            }
        } catch (IOException e) {
            System.out.println("IOException :" + e.getMessage());
        } finally {
            CloseQuietly(bufferedInputStream);
        }

        // on a read error this returns whatever was read so far
        return byteOut.toString();
    }

        /**
         * Swallows the close exception so that the finally block cannot turn a finished read into
         * an error.
         */
        private void CloseQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {

        }
    }


}
