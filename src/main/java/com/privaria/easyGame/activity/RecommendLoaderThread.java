/*
 * Fetches a recommendation for the activity's columeId on its own thread and spreads it into the
 * activity's lists. It adds three banner URLs to adUrls and three recommended apps to
 * recommendList, and passes ten apps through addApplication. It then sends message 1 to the
 * activity's handler on success, or 2 when the result is null or any exception is thrown.
 */
package com.privaria.easyGame.activity;

import android.os.Message;
import android.util.Log;

import com.renrivio.easyplay.EasyPlayService;

class RecommendLoaderThread extends Thread
{
  final GameColumeActivity activity;

  RecommendLoaderThread(GameColumeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Message message;
    try
    {
      EasyPlayService easyPlayService = EasyPlayService.getEasyPlayService();
      this.activity.recommend = easyPlayService.getRecommend(this.activity.columeId);
      if (this.activity.recommend != null)
      {
        Log.e("shen", "commend = " + this.activity.recommend);
        // Banner URLs use the same base as the list icons; a null picture name would be appended
        // as the text null.
        this.activity.adUrls.add(AppUtils.picBaseUrl + this.activity.recommend.getAdverPic1());
        this.activity.adUrls.add(AppUtils.picBaseUrl + this.activity.recommend.getAdverPic2());
        this.activity.adUrls.add(AppUtils.picBaseUrl + this.activity.recommend.getAdverPic3());
        this.activity.recommendList.add(this.activity.recommend.getRecApplication1());
        this.activity.recommendList.add(this.activity.recommend.getRecApplication2());
        this.activity.recommendList.add(this.activity.recommend.getRecApplication3());
        // Application slots one to ten go through the activity's addApplication in order.
        this.activity.addApplication(this.activity.recommend.getApplication1());
        this.activity.addApplication(this.activity.recommend.getApplication2());
        this.activity.addApplication(this.activity.recommend.getApplication3());
        this.activity.addApplication(this.activity.recommend.getApplication4());
        this.activity.addApplication(this.activity.recommend.getApplication5());
        this.activity.addApplication(this.activity.recommend.getApplication6());
        this.activity.addApplication(this.activity.recommend.getApplication7());
        this.activity.addApplication(this.activity.recommend.getApplication8());
        this.activity.addApplication(this.activity.recommend.getApplication9());
        this.activity.addApplication(this.activity.recommend.getApplication10());
        // A what value of 1 is sent only after all sixteen additions have run.
        message = new Message();
        message.what = 1;
        Log.d("GameColumeActivity", "" + message.what);
        this.activity.handler.sendMessage(message);
        return;
      }
      Log.e("shen", "get error");
      message = new Message();
      message.what = 2;
      Log.d("GameColumeActivity", "" + message.what);
      this.activity.handler.sendMessage(message);
      return;
    }
    catch (Exception e)
    {
      // Any exception, including one thrown partway through filling the lists, reports 2, and
      // entries added before the throw stay in the lists.
      e.printStackTrace();
      Log.e("GameColumeActivity", "error = " + e.toString());
      message = new Message();
      message.what = 2;
      Log.d("GameColumeActivity", "" + message.what);
      this.activity.handler.sendMessage(message);
      return;
    }
    finally
    {
      Log.d("GameColumeActivity", "finally");
    }
  }
}
