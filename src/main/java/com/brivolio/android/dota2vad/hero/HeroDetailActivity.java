/*
 * Shows one hero's detail screen, keyed by the English name that the launching intent carries
 * under "ename". onCreate binds every stat label, rating bar, item layout and the skill list to
 * fields, and shrinks the stat text on narrow screens. It then starts three background threads,
 * each downloading one response and handing it to its own handler, which receives this activity.
 * The title image loads directly from a URL built from the same name. Three tab labels get click
 * listeners that hold this activity, and onResume and onPause bracket each visible period as one
 * tracked page.
 */
package com.brivolio.android.dota2vad.hero;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.loopj.android.image.SmartImageView;
import com.brivolio.android.dota2vad.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HeroDetailActivity extends Activity {
	SmartImageView titleImage;
	TextView nameText, positionText, hpText, mpText, backgroundText,
			strengthText, agilityText, intelligenceText, attackText, armorText,
			attackRangeText, visionText, moveSpeedText, soloText,
			castPointText, attackPointText;
	TextView dataButton,explainButton,equipButton;
	ProgressBar damageBar, pushBar, ganksBar, supportBar, durabilityBar,
			teamfightBar;
	LinearLayout recommendPriceLayout, initialItemsLayout, earlyItemsLayout,
			coreItemsLayout, optionalItemsLayout, recommendLayout;
	ListView skillList;
	ArrayList skillItems;
	/**
	 * Empty until onCreate copies the ename extra; every request URL and the title image URL are
	 * built from it.
	 */
	String heroEnglishName = "";

	// Collects every character outside the CJK range U+4E00..U+9FA5
	public static String stripChineseChars(String str) {
		// For example "ab中c" yields "abc", because 中 falls inside the excluded range; a string
		// made only of such characters yields an empty string.
		Pattern p = Pattern.compile("[^\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			sb.append(m.group());
		}
		return sb.toString();
	}
	
	/**
	 * Builds each row fresh through the adapter's getView, measures it with unspecified specs (0,
	 * 0) and sums the heights into the list's layout height. With no adapter, the height is left
	 * unchanged.
	 */
	public void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) return;
		int totalHeight = 0;
		for (int k = 0, len = listAdapter.getCount(); k < len; k++) {
			View listItem = listAdapter.getView(k, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		// Adds half of the measured height on top
		totalHeight += (totalHeight / 2);
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Relies on layout params already assigned by the inflated layout, since they are modified
		// in place.
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hero_detail);
		// The chat_refresh view acts as the close button and finishes this activity.
		findViewById(R.id.chat_refresh).setOnClickListener(new CloseClickListener(this));

		// Expects the ename extra that HeroOpenListener puts on the intent.
		Bundle bundle = getIntent().getExtras();
		heroEnglishName = bundle.getString("ename");

		titleImage = (SmartImageView) findViewById(R.id.title_img);
		nameText = (TextView) findViewById(R.id.name);
		positionText = (TextView) findViewById(R.id.dingwei);
		hpText = (TextView) findViewById(R.id.hp);
		mpText = (TextView) findViewById(R.id.mp);
		backgroundText = (TextView) findViewById(R.id.hero_background);

		strengthText = (TextView) findViewById(R.id.liliang);
		agilityText = (TextView) findViewById(R.id.minjie);
		intelligenceText = (TextView) findViewById(R.id.zhili);
		attackText = (TextView) findViewById(R.id.gongjili);
		armorText = (TextView) findViewById(R.id.hujia);
		attackRangeText = (TextView) findViewById(R.id.gongjifanwei);
		visionText = (TextView) findViewById(R.id.shiye);
		moveSpeedText = (TextView) findViewById(R.id.yidongsudu);
		soloText = (TextView) findViewById(R.id.dandao);
		castPointText = (TextView) findViewById(R.id.shifaqianyao);
		attackPointText = (TextView) findViewById(R.id.gongjiqianyao);

		damageBar = (ProgressBar) findViewById(R.id.shuchuzhishu);
		pushBar = (ProgressBar) findViewById(R.id.push);
		ganksBar = (ProgressBar) findViewById(R.id.gank);
		supportBar = (ProgressBar) findViewById(R.id.fuzhu);
		durabilityBar = (ProgressBar) findViewById(R.id.roudun);
		teamfightBar = (ProgressBar) findViewById(R.id.tuanzhan);

		recommendLayout = (LinearLayout) findViewById(R.id.recom);
		initialItemsLayout = (LinearLayout) findViewById(R.id.chumenzhuang);
		earlyItemsLayout = (LinearLayout) findViewById(R.id.qianqizhuang);
		coreItemsLayout = (LinearLayout) findViewById(R.id.hexinzhuang);
		optionalItemsLayout = (LinearLayout) findViewById(R.id.kexuanzhuang);

		recommendPriceLayout = (LinearLayout) findViewById(R.id.recomjiadian);

		skillList = (ListView) findViewById(R.id.jineng);
		// If screen width < 540, use a smaller text size
		int width = this.getWindowManager().getDefaultDisplay().getWidth();

		// Display.getWidth reports pixels, so the 540 threshold is in physical pixels. Below it,
		// each stat value and its title label drop to 12 sp, which is the unit setTextSize uses by
		// default.
		if (width < 540) {
			strengthText.setTextSize(12);
			TextView liliangtitle = (TextView) findViewById(R.id.liliangtitle);
			liliangtitle.setTextSize(12);
			agilityText.setTextSize(12);
			TextView minjietitle = (TextView) findViewById(R.id.minjietitle);
			minjietitle.setTextSize(12);
			attackText.setTextSize(12);
			TextView gongjilititle = (TextView) findViewById(R.id.gongjilititle);
			gongjilititle.setTextSize(12);
			intelligenceText.setTextSize(12);
			TextView zhilititle = (TextView) findViewById(R.id.zhilititle);
			zhilititle.setTextSize(12);
			armorText.setTextSize(12);
			TextView hujiatitle = (TextView) findViewById(R.id.hujiatitle);
			hujiatitle.setTextSize(12);
			attackRangeText.setTextSize(12);
			TextView gongjifanweititle = (TextView) findViewById(R.id.gongjifanweititle);
			gongjifanweititle.setTextSize(12);
			visionText.setTextSize(12);
			TextView shiyetitle = (TextView) findViewById(R.id.shiyetitle);
			shiyetitle.setTextSize(12);
			soloText.setTextSize(12);
			TextView dandaotitle = (TextView) findViewById(R.id.dandaotitle);
			dandaotitle.setTextSize(12);
			moveSpeedText.setTextSize(12);
			TextView yidongsudutitle = (TextView) findViewById(R.id.yidongsudutitle);
			yidongsudutitle.setTextSize(12);
			castPointText.setTextSize(12);
			TextView shifaqianhoutitle = (TextView) findViewById(R.id.shifaqianhoutitle);
			shifaqianhoutitle.setTextSize(12);
			attackPointText.setTextSize(12);
			TextView gongjiqianhoutitle = (TextView) findViewById(R.id.gongjiqianhoutitle);
			gongjiqianhoutitle.setTextSize(12);
		}

		// The English name is appended to all three request URLs as is; HttpTextFetcher later
		// removes every space from the whole URL.
		String heroInfoUrl = "http://v.iphone.videoportal.example/GetGlCardItemByDatum/dota2video"
				+ "?english_name=" + heroEnglishName;
		String equipmentUrl = "http://v.iphone.videoportal.example/GetGlCardItemInfoByRecommend/dota2video"
				+ "?english_name=" + heroEnglishName;
		String skillUrl = "http://v.iphone.videoportal.example/GetGlCardItemBySkill/dota2video"
				+ "?english_name=" + heroEnglishName;

		// Each request runs on its own thread, so the three responses can arrive in any order.
		// Each handler gets one message whose what is 1 with the text under "result", -1 when the
		// fetch returned null, or 0 if the fetch threw.
		HeroInfoHandler heroHandler = new HeroInfoHandler(this);
		new Thread(new HttpResponseTask(heroInfoUrl, heroHandler)).start();

		EquipmentHandler equipmentHandler = new EquipmentHandler(this);
		new Thread(new HttpResponseTask(equipmentUrl, equipmentHandler)).start();

		SkillHandler skillHandler = new SkillHandler(this);
		new Thread(new HttpResponseTask(skillUrl, skillHandler)).start();

		// SmartImageView loads the title image from a URL built from the same English name,
		// independent of the three requests.
		titleImage.setImageUrl("http://img.gameportal.example/images/ios/dota2/hero/" + heroEnglishName
				+ "_full_medium.png");
		
		// Each of the three tab listeners is constructed with this activity so it can reach the
		// activity's views and fields.
		dataButton = (TextView) findViewById(R.id.data);
		dataButton.setOnClickListener(new DataTabClickListener(this));
		
		equipButton = (TextView) findViewById(R.id.equip);
		equipButton.setOnClickListener(new EquipTabClickListener(this));
		
		explainButton = (TextView) findViewById(R.id.explain);
		explainButton.setOnClickListener(new ExtraTabClickListener(this));
	}

    @Override
    public void onPause() {
		super.onPause();
		// Uses the same page label as onPageStart in onResume, so each visible period is recorded
		// as one visit to this page.
		StatService.onPageEnd(this, "英雄详情页");
	}
    
    @Override
    public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "英雄详情页");
	}
}
