/*
 * Runs PlayActivity UI changes chosen by message code. 1 shows the controls after the preview, 2
 * hides the controls and 3 shows them with a back icon that depends on orientation. 4 shows only
 * the lock button, 5 warns that the video is not responding, 6 ends the ad and starts the main
 * video, and 7 shows an ad image.
 */
package com.brivolio.android.dota2vad;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class PlayHandler extends Handler {
    final PlayActivity activity;
    
    PlayHandler(PlayActivity playactivity) {
        activity = playactivity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        	// The preview image and info are removed and the full control set is shown together
        	// with the media controller.
        	case 1:
        		 activity.findViewById(R.id.play_pre_img).setVisibility(View.GONE);
		         activity.findViewById(R.id.play_pre_info).setVisibility(View.GONE);
		         activity.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
		         activity.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
		         activity.findViewById(R.id.play_lock).setVisibility(View.VISIBLE);
		         activity.mediaController.show();
		         break;
        	case 2:
    			// The function bar stays visible in portrait and is hidden only in landscape,
    			// matching HideControlsRunnable.
    			if(activity.landscape){
    				activity.findViewById(R.id.play_func).setVisibility(View.GONE);
    			}
    			activity.findViewById(R.id.show_list).setVisibility(View.GONE);
    			activity.findViewById(R.id.play_lock).setVisibility(View.GONE);
    			activity.mediaController.hide();
    			break;
    		case 3:
    			activity.findViewById(R.id.play_func).setVisibility(View.VISIBLE);
    			// Landscape shows the list, lock and title with one back drawable; portrait uses
    			// another drawable and hides the title.
    			if(activity.landscape){
    				activity.findViewById(R.id.show_list).setVisibility(View.VISIBLE);
    				activity.findViewById(R.id.play_lock).setVisibility(View.VISIBLE);
    				activity.findViewById(R.id.play_title_name).setVisibility(View.VISIBLE);
    				TextView back = (TextView)activity.findViewById(R.id.activity_back);
    				Drawable drawable = activity.getResources().getDrawable(R.drawable.play_back_bg);
    				// setCompoundDrawables draws nothing unless bounds are set, so bounds are set
    				// to the drawable's minimum size first.
    				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    				back.setCompoundDrawables(drawable, null, null, null);
    			}else{
    				TextView back = (TextView)activity.findViewById(R.id.activity_back);
    				Drawable drawable = activity.getResources().getDrawable(R.drawable.play_shu_back);
    				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    				back.setCompoundDrawables(drawable, null, null, null);
    				activity.findViewById(R.id.play_title_name).setVisibility(View.GONE);
    			}
    			activity.mediaController.show();
    			break;
    		// Used while locked: only the lock button appears and the media controller stays
    		// hidden.
    		case 4:
    			activity.findViewById(R.id.play_lock).setVisibility(View.VISIBLE);
    			activity.mediaController.hide();
    			break;
    		case 5:
    			
    			Toast.makeText(activity, "视频无响应，请手动点击播放或缓存本地播放", Toast.LENGTH_SHORT).show();
    			break;
    		case 6:
    			// The ad layout is hidden and the real URL loaded before start. Clearing adIsVideo
    			// sends later touches to gestures instead of the ad link.
    			activity.adLayout.setVisibility(View.GONE);
    			activity.videoView.setVideoPath(activity.videoUrl);
    			activity.videoView.setMediaController(activity.mediaController);
    			activity.videoView.start();
    			activity.adButton.setText("关    闭");
    			activity.adIsVideo = false;
    			activity.canPlay = true;
    			
    			break;
    		case 7:
    			 // An empty name stops adPollThread. Otherwise <name>.jpg in the AdVideo download
    			 // folder is decoded into preImage; for example, name a1 reads AdVideo/a1.jpg.
    			 String fileName = activity.pickRandomAdImage();
    			if(!TextUtils.isEmpty(fileName)){
    				activity.preImage.setVisibility(View.VISIBLE);
    				File preFile = new File(AppUtils.getDownloadPath(activity, "AdVideo/" + fileName + ".jpg"));
    				try {
						FileInputStream in = new FileInputStream(preFile);
						activity.preImage.setImageBitmap(BitmapFactory.decodeStream(in));
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
    				activity.adLayout.setVisibility(View.VISIBLE);
    				activity.adCloseable = true;
    				
    			}else{
    				activity.adPollThread.stopped = true;
    			}
    			break;
        }
    }
}
