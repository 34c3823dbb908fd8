package com.brivolio.android.dota2vad;

import android.widget.Toast;

class PlayNoMoreCommentsNotifier
   implements Runnable
{
   final PlayCommentLoader loader;

   PlayNoMoreCommentsNotifier(PlayCommentLoader loader)
   {
     this.loader = loader;
   }
 
   public void run()
   {
     // Page 1 swaps the login prompt (8 = GONE) for the comment area (0 = VISIBLE); a later page
     // means nothing more to load.
     if (loader.activity.commentPage == 1) {
       loader.activity.findViewById(R.id.login_now).setVisibility(8);
       loader.activity.findViewById(R.id.comment_content).setVisibility(0);
     }
     else {
       loader.activity.loadMoreView.setText("没有了");
       Toast.makeText(loader.activity.getApplicationContext(), "没有啦", Toast.LENGTH_SHORT).show();
    }
  }
}
