/*
 * Runs after a comment is posted: shows a success toast, then refetches page 1 of 20 comments on a
 * new thread, with CommentListHandler replacing the panel's list from the reply.
 */
package com.brivolio.android.dota2vad;

import android.widget.Toast;

import com.brivolio.android.dota2vad.hero.HttpResponseTask;

class PostSuccessTask
  implements Runnable
{
  final CommentPostTask postTask;

  PostSuccessTask(CommentPostTask paramCommentPostTask)
  {
    this.postTask = paramCommentPostTask;
  }

  public void run()
  {
    Toast.makeText(postTask.activity, "发表成功", Toast.LENGTH_LONG).show();
    // 发表后从第一页重新加载评论
    postTask.activity.requestPage = 1;
    String str = postTask.activity.getString(R.string.get_comment_url) + "?page=" + postTask.activity.requestPage + "&num=" + "20" + "&vid=" + postTask.activity.videoId + "&pub_id=" + postTask.activity.pubId;
    new Thread(new HttpResponseTask(str, new CommentListHandler(this))).start();
  }
}
