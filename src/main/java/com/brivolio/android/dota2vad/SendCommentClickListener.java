package com.brivolio.android.dota2vad;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SendCommentClickListener
  implements View.OnClickListener
{
  final PlayActivity activity;

  SendCommentClickListener(PlayActivity paramPlayActivity)
  {
    this.activity = paramPlayActivity;
  }

  public void onClick(View paramView)
  {
    String str = activity.commentInput.getText().toString();
    // Empty text only shows a toast; whitespace-only text is still sent.
    if ((str == null) || ("".equals(str)))
        Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
    else{
        // The text is already in str, so clearing the input afterwards does not affect the post.
        // The list shown next depends on commentTabShown.
        activity.submitComment(str);
        activity.commentInput.setText("");
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        activity.findViewById(R.id.play_pl_lay).setVisibility(View.GONE);
        if (activity.commentTabShown)
            activity.commentPanelList.setVisibility(View.VISIBLE);
        else
            activity.episodeList.setVisibility(View.VISIBLE);
    }
  }
}
