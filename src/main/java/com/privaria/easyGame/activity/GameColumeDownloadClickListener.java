/*
 * Handles a tap on a list row's download button, acting on the download record captured when the
 * row was bound. When external storage is mounted, it first records the game through AppUtils. It
 * then stops, resumes, installs, launches or starts the download depending on the record's state.
 * When storage is not mounted, it shows a no-storage toast instead.
 */
package com.privaria.easyGame.activity;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renrivio.easyplay.model.Application;
import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;
import com.privaria.easyGame.database.DownloadInfo;
import com.privaria.easyGame.service.MultiDownloadService;

class GameColumeDownloadClickListener
  implements View.OnClickListener
{
  final GameColumeActivity activity;
  private Application application;
  /**
   * Null when the row had no download record; it is captured at bind time, so it reflects the
   * state as of the last getView call.
   */
  private DownloadInfo downloadInfo;

  public GameColumeDownloadClickListener(GameColumeActivity activity, Application application, DownloadInfo downloadInfo)
  {
    this.activity = activity;
    this.application = application;
    this.downloadInfo = downloadInfo;
  }

  @Override
  public void onClick(View view)
  {
    // The background changes at once, before any state check; the next getView redraw sets it
    // again from the record.
    view.setBackgroundResource(R.drawable.yixiazai);
    Button button = (Button)view;
    Log.e("GameColumeActivity", "btdown");
    if (Environment.getExternalStorageState().equals("mounted"))
    {
      try
      {
        // A failure here is only logged, so the download handling below still runs.
        AppUtils.saveGameIfAbsent(this.application.getAppName(), this.application.getPackageName(), this.activity);
      }
      catch (Exception e)
      {
        Log.e("GameColumeActivity", "exception = " + e.toString());
      }
      // Uses the same picture-to-apk naming as the adapter, so the service record matches the one
      // the row looks up.
      String apkName = this.application.getPic().substring(0, this.application.getPic().lastIndexOf(".")) + ".apk";
      String iconUrl = AppUtils.picBaseUrl + this.application.getPic();
      if (this.downloadInfo != null)
      {
        Log.e("DownloadBtnOnClickListener", "mInfo.state =" + this.downloadInfo.state);
        switch (this.downloadInfo.state)
        {
        case 1:
        case 2:
          MultiDownloadService.stopDownload(this.downloadInfo.fileName);
          break;
        case 3:
          MultiDownloadService.startDownload(this.application.getId().intValue(), apkName, this.application.getDownloadUrl(), this.application.getAppName(), iconUrl, this.application.getSize(), this.application.getPackageName(), false);
          break;
        // State 4 installs the downloaded apk if the package is absent and otherwise launches it.
        case 4:
          if (!this.activity.checkInstalled(this.application.getPackageName()))
            AppUtils.installApk(apkName, this.activity);
          else
            AppUtils.launchApp(this.application.getPackageName(), this.activity);
          break;
        // State 5 and a missing record both start with the last flag true, while state 3 passes
        // false.
        case 5:
          MultiDownloadService.startDownload(this.application.getId().intValue(), apkName, this.application.getDownloadUrl(), this.application.getAppName(), iconUrl, this.application.getSize(), this.application.getPackageName(), true);
          break;
        default:
          break;
        }
      }
      else
      {
        MultiDownloadService.startDownload(this.application.getId().intValue(), apkName, this.application.getDownloadUrl(), this.application.getAppName(), iconUrl, this.application.getSize(), this.application.getPackageName(), true);
      }
    }
    else
    {
      Toast.makeText(this.activity.getApplicationContext(), R.string.no_sdcard, Toast.LENGTH_LONG).show();
    }
  }
}
