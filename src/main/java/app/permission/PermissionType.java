/*
 * Enumerates permission groups. Each one pairs a Chinese title and a Chinese explanation of why it
 * is needed with the list of Android permission strings it covers. getLabel exposes the title.
 */
package app.permission;

import android.os.Build;

import app.base.AppUiUtils;

import java.util.ArrayList;
import java.util.List;

public enum PermissionType {
  /**
   * Coarse and fine location are grouped, so both are handled together as one entry.
   */
  LOCATION("定位","定位您所在的城市，向您提供您附近的可租/售房源、门店、经纪人及服务",AppUiUtils.arrayListOf( new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})),
  /**
   * The list depends on Build.VERSION.SDK_INT, read once when the enum is initialised. At 33 or
   * above it holds READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. From 30 to 32 it holds only
   * READ_EXTERNAL_STORAGE, so on 31 it has one entry. Below 30 it adds WRITE_EXTERNAL_STORAGE.
   */
  STORAGE_WRITE("存储","方便您发送图片消息或者修改头像及保存需要的照片到相册；记录运行日志，为您提供更好的体验",Build.VERSION.SDK_INT >= 33 ? AppUiUtils.arrayListOf( new String[]{"android.permission.READ_MEDIA_IMAGES","android.permission.READ_MEDIA_VIDEO"}) : (Build.VERSION.SDK_INT >= 30 ? AppUiUtils.arrayListOf( new String[]{"android.permission.READ_EXTERNAL_STORAGE"}) : AppUiUtils.arrayListOf( new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}))),
  RECORD_AUDIO("录音","为您提供房源VR带看，发送语音消息，语音输入服务",AppUiUtils.arrayListOf( new String[]{"android.permission.RECORD_AUDIO"})),
  CAMERA("相机","为您提供二维码扫描，拍摄照片发送图片信息服务",AppUiUtils.arrayListOf( new String[]{"android.permission.CAMERA"})),
  CALL("拨号","方便您打电话给经纪人，实时了解房源相关信息",AppUiUtils.arrayListOf( new String[]{"android.permission.CALL_PHONE"})),
  READ_PHONE_STATE("获取手机状态","方便完成智能识别和精准的个性化推送",AppUiUtils.arrayListOf( new String[]{"android.permission.READ_PHONE_STATE"})),
  POST_NOTIFICATIONS("通知","方便您实时收到经纪人消息，实时了解最新房源咨询",AppUiUtils.arrayListOf( new String[]{"android.permission.POST_NOTIFICATIONS"})),
  SYSTEM_ALERT_WINDOW("悬浮窗","方便您使用悬浮窗观看视频,了解房源最新动态",AppUiUtils.arrayListOf( new String[]{"android.permission.SYSTEM_ALERT_WINDOW"}));

  public final List permissions;
  public final String title;
  public final String description;

  /**
   * The list is stored as the given reference, not copied.
   */
  PermissionType(String title, String description, ArrayList permissions) {
    this.title = title;
    this.description = description;
    this.permissions = permissions;
  }

  /** The title, as the tip dialog names it. */
  public String getLabel() {
    return title;
  }
}
