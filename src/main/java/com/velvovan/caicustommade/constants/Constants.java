package com.velvovan.caicustommade.constants;

import android.os.Environment;

import com.velvovan.caicustommade.base.MyApplication;
import com.velvovan.caicustommade.util.FileUtil;

import java.io.File;

/**
 * 项目相关的文件路径
 */
public interface Constants {

    //项目路径
    String PROJECT_PATH = FileUtil.getSDPath(MyApplication.context) + File.separator + "caicustommade" + File.separator;
    //临时文件夹
    static String TEMP_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "caicustommade" + File.separator + "data" + File.separator + "data" + File.separator;

    //项目缓存文件夹
    static String CACHE_PATH = PROJECT_PATH + "Cache" + File.separator;
    //项目图片保存文件夹
    static String CASE_PATH = PROJECT_PATH + "Case" + File.separator;

    //背景图保存路径
    static String BACKDROP_PATH = PROJECT_PATH + "backdrop" + File.separator;
    //彩铃保存路径
    static String WORKS_PATH = PROJECT_PATH + "works" + File.separator;

    //语音配音临时路径
    static String VOICE_DUB_TEMP = TEMP_PATH + "dubTemp.wav";

    //百度tts采集文件存放路径
    static String DEST_BAIDU_TTS = TEMP_PATH + "daiduTtc.pcm";
    //语音配音录音后生成wav临时路径
    static String TTS_AUDIO_TEMP = TEMP_PATH + "ttcDubTemp.wav";

}
