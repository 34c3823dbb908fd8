/*
 * Lists questions in the hall, one row per Object[] in items, with a mode that chooses the action
 * label shown on every row. Rows are inflated from item_hall_question and reused through
 * HallQuestionHolder, so getView mostly just rebinds text.
 */
package com.brivolio.android.dota2vad.kuaiwen;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivolio.android.dota2vad.R;
import com.brivolio.android.dota2vad.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识大厅上问题的LIST适配类
 */
public class HallQuestionAdapter extends BaseAdapter{
    private Context context;
	/**
	 * Each element is an Object[]: index 1 question, 2 answer, 3 view count, 4 time, 5 expert
	 * name; index 0 is not read here. The list passed to the constructor is kept by reference.
	 */
	private List items=new ArrayList();
	/**
	 * 0, 1 and 2 select the answer, edit and recommend labels; any other value hides the label.
	 */
	private int mode;
	
	public HallQuestionAdapter(List items,Context context,int mode){
		this.items=items;
		this.context=context;
		this.mode=mode;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row array.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final Object[] item = (Object[]) items.get(position);
		HallQuestionHolder holder;
		if(v==null){
			holder=new HallQuestionHolder(this);
			v=View.inflate(context, R.layout.item_hall_question, null);
			holder.expertName=(TextView) v.findViewById(R.id.item_hall_expert_name);
			holder.expertTip=(TextView) v.findViewById(R.id.item_hall_expert_tip);
			holder.questionText=(TextView) v.findViewById(R.id.item_hall_question);
			holder.answerText=(TextView) v.findViewById(R.id.item_hall_expert_answer);
			holder.scanCount=(TextView) v.findViewById(R.id.tv_hall_question_scan);
			holder.timeText=(TextView) v.findViewById(R.id.tv_hall_question_time);
			v.setTag(holder);
		}else{
			holder=(HallQuestionHolder) v.getTag();
		}
		holder.expertName.setText(""+item[5]);
		holder.questionText.setText(""+item[1]);
		// Only the answer goes through TextFormatter, which returns a SpannableStringBuilder; the
		// other fields are set as plain strings.
		SpannableStringBuilder sb=TextFormatter.format(""+item[2], context);
		holder.answerText.setText(sb);
		holder.scanCount.setText(""+item[3]);
		holder.timeText.setText(""+item[4]);
		// Because mode is fixed for the adapter, every row takes the same branch.
		if(mode==0){
			holder.expertTip.setText("回答该问题");
		}else if(mode==1){
			holder.expertTip.setText("编辑该问题");
		}else if(mode==2){
			holder.expertTip.setText("推荐该问题");
		}else{
			holder.expertTip.setVisibility(View.GONE);
		}
		return v;
	}

}
