/*
 * Maps a brand name, written in Chinese or as "Smart", to the drawable resource of its logo. A
 * name that is not listed gives -1, which is never a valid resource id, so callers must check for
 * it before use.
 */
package com.car.plugin.dialog;

import com.car.plugin.main.R;

public class CarLogoResolver {

    public static int getBrandLogo(String brand){
        int res = -1;
        // Switching on a String calls brand.hashCode, so a null brand throws NullPointerException
        // instead of returning -1. Matching is exact and case-sensitive, so "smart", or a name
        // with surrounding spaces, gives -1.
        switch(brand){
            case "特斯拉":
                res = R.drawable.tesela;
                break;
            case "比亚迪":
                res = R.drawable.biyadi;
                break;
            case "宝马":
                res = R.drawable.baoma;
                break;
            case "大众":
                res = R.drawable.dazhong;
                break;
            case "北汽新能源":
                res = R.drawable.beiqi;
                break;
            case "长安":
                res = R.drawable.changan;
                break;
            case "雪佛兰":
                res = R.drawable.xuefulan;
                break;
            case "江淮":
                res = R.drawable.jianghuai;
                break;
            case "荣威":
                res = R.drawable.rongwei;
                break;
            case "众泰":
                res = R.drawable.zhongtai;
                break;
            case "康迪":
                res = R.drawable.kangdi;
                break;
            case "沃尔沃":
                res = R.drawable.woerwo;
                break;
            case "奔驰":
                res = R.drawable.benchi;
                break;
            case "奇瑞":
                res = R.drawable.qirui;
                break;
            case "吉利":
                res = R.drawable.jili;
                break;
            case "奥迪":
                res = R.drawable.aodi;
                break;
            case "东风风神":
                res = R.drawable.dongfeng;
                break;
            case "腾势":
                res = R.drawable.tengshi;
                break;
            case "保时捷":
                res = R.drawable.baoshijie;
                break;
            case "广汽传祺":
                res = R.drawable.guangqi;
                break;
            case "海马":
                res = R.drawable.haima;
                break;
            case "华泰":
                res = R.drawable.huatai;
                break;
            case "力帆":
                res = R.drawable.lifan;
                break;
            case "知豆":
                res = R.drawable.zhidou;
                break;
            // This is the only Latin-letter key, and it matches only this exact capitalization.
            case "Smart":
                res = R.drawable.smart;
                break;
            case "启辰":
                res = R.drawable.qichen;
                break;
            case "起亚":
                res = R.drawable.qiya;
                break;
            case "现代":
                res = R.drawable.xiandai;
                break;
            case "野马":
                res = R.drawable.yema;
                break;

        }

        // An unmatched brand leaves res at -1.
        return res;
    }
}
