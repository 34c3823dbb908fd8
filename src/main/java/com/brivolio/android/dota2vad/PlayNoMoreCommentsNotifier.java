/*
 * Reads the page number from the loader's activity and changes the views differently for the first
 * page and for later ones, so it must be posted to the UI thread.
 */
package com.brivolio.android.dota2vad;

import android.view.View;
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
     // Page 1 swaps the login prompt for the comment area; a later page
     // means nothing more to load.
     if (loader.activity.commentPage == 1) {
       loader.activity.findViewById(R.id.login_now).setVisibility(View.GONE);
       loader.activity.findViewById(R.id.comment_content).setVisibility(View.VISIBLE);
     }
     else {
       // A later page changes the footer text and also shows a short toast.
       loader.activity.loadMoreView.setText("没有了");
       Toast.makeText(loader.activity.getApplicationContext(), "没有啦", Toast.LENGTH_SHORT).show();
    }
  }
}
