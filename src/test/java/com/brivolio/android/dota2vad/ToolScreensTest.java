/*
 * Runs the game-data tool screens against a stub server loaded from tools.json. The tests cover
 * items, item pages, teams, players, the Steam record and heroes. Screens start through start(),
 * which points the given intent at the screen's class, so a test can pass either a bare intent or
 * the one an earlier screen sent. View trees are read through layout(), which lays out lists and
 * grids so they create rows, and through collect() and withText(), which walk the tree depth
 * first. Taps that open other screens are checked through the next intent recorded by the shadow
 * application.
 */
package com.brivolio.android.dota2vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivolio.android.dota2vad.hero.HeroDetailActivity;

import stubserver.StubServer;

/** The game-data tools, each started with the intent its IndexTool tile sends (T2-T8). */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
	private StubServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void loadData() throws Exception {
		server = StubServer.start();
		server.load(new File("src/test/resources/data/tools.json"));
	}

	/** T2: categories and items; the label filter (pick, commit, all); an item tap opens its detail. */
	@Test
	public void t2ItemsFilterAndDetailTap() throws Exception {
		ToolGoods goods = start(ToolGoods.class, new Intent());
		View content = goods.findViewById(R.id.goods_content_layout);
		// Waits until the catalogue has arrived and been shown.
		TestSupport.waitFor(() -> texts(content).contains("护腕") ? true : null);
		assertTrue(texts(content).containsAll(Arrays.asList("基础", "属性", "敏捷便鞋", "合成", "配件")));

		goods.findViewById(R.id.goods_sx_btn).performClick();
		AbsListView labels = goods.findViewById(R.id.goods_sx_list);
		// The labels come by their own call; waitFor returns once the list has an adapter.
		TestSupport.waitFor(() -> labels.getAdapter());
		((View) withText(layout(labels), "敏捷").getParent()).performClick();
		goods.findViewById(R.id.goods_sx_commit).performClick();
		// Only the items labelled 敏捷 are left, under a results heading.
		assertTrue(texts(content).containsAll(Arrays.asList("筛选结果", "敏捷便鞋", "怨灵系带")));
		assertFalse(texts(content).contains("护腕"));

		goods.findViewById(R.id.goods_sx_all).performClick();
		assertTrue(texts(content).contains("护腕"));
		assertFalse(texts(content).contains("筛选结果"));
		((View) withText(content, "护腕").getParent()).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), next.getComponent().getClassName());
		// The detail gets the item's English name, not the shown one.
		assertEquals("bracer", next.getStringExtra("name"));
	}

	/** T2: a filter committed before the items have come (their call failed), and an empty catalogue, show no items. */
	@Test
	public void t2FilterWithoutItemsAndEmptyCatalogue() throws Exception {
		// An item without a category makes the items call answer 500; the labels call still lists 敏捷.
		server.data.put("tool_goods", new JSONArray().put(new JSONObject().put("english_name", "slippers")
				.put("name", "敏捷便鞋").put("fenlei", new JSONArray().put("敏捷"))));
		ToolGoods goods = start(ToolGoods.class, new Intent());
		AbsListView labels = goods.findViewById(R.id.goods_sx_list);
		TestSupport.waitFor(() -> labels.getAdapter());
		((View) withText(layout(labels), "敏捷").getParent()).performClick();
		goods.findViewById(R.id.goods_sx_commit).performClick();
		// No items came, so committing the filter shows nothing at all, not even the results
		// heading.
		assertEquals(Arrays.asList(), texts(goods.findViewById(R.id.goods_content_layout)));

		server.data.put("tool_goods", new JSONArray());
		ToolGoods empty = start(ToolGoods.class, new Intent());
		AbsListView none = empty.findViewById(R.id.goods_sx_list);
		TestSupport.waitFor(() -> none.getAdapter());
		// An empty catalogue gives an empty label list, not a missing one.
		assertEquals(0, none.getAdapter().getCount());
	}

	/** T3: an item's page with its components and upgrades; taps open their own pages. */
	@Test
	public void t3ItemDetailComponentsAndUpgrades() throws Exception {
		// The controller is kept so the same screen can be handed a new intent below.
		ActivityController<GoodsDetail> controller = Robolectric.buildActivity(GoodsDetail.class,
				new Intent(app, GoodsDetail.class).putExtra("name", "wraith_band")).setup();
		GoodsDetail detail = controller.get();
		TestSupport.waitFor(() -> "怨灵系带".equals(text(detail, R.id.gd_top_text1)) ? true : null);
		assertEquals("灵巧的护符", text(detail, R.id.gd_desc));
		ViewGroup parts = detail.findViewById(R.id.gd_hc_layout1);
		assertEquals(3, parts.getChildCount());
		assertEquals(View.GONE, detail.findViewById(R.id.gd_jj_layout).getVisibility());
		parts.getChildAt(2).performClick(); // the recipe scroll has no page
		// Null here means that tapping the recipe started no activity.
		assertNull(shadowOf(app).getNextStartedActivity());
		parts.getChildAt(0).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("slippers", next.getStringExtra("name"));

		// singleTop: the same screen reloads for the tapped component, which shows its upgrade.
		controller.newIntent(next);
		// newIntent reloads the same instance, so the wait reads the same detail object.
		TestSupport.waitFor(() -> "敏捷便鞋".equals(text(detail, R.id.gd_top_text1)) ? true : null);
		// The component block is hidden because this item has no components.
		assertEquals(View.GONE, detail.findViewById(R.id.gd_hc_layout).getVisibility());
		ViewGroup upgrades = detail.findViewById(R.id.gd_hc_layout2);
		assertEquals(1, upgrades.getChildCount());
		upgrades.getChildAt(0).performClick();
		assertEquals("wraith_band", shadowOf(app).getNextStartedActivity().getStringExtra("name"));
	}

	/** T4: the team grid, a team's page with its players, a player tap. */
	@Test
	public void t4TeamsToTeamPageToPlayer() throws Exception {
		TeamActivity teams = start(TeamActivity.class, new Intent());
		AbsListView grid = teams.findViewById(R.id.gridView);
		TestSupport.waitFor(() -> grid.getAdapter());
		assertEquals(Arrays.asList("Alpha"), texts(layout(grid)));
		assertEquals(View.GONE, teams.findViewById(R.id.pro).getVisibility());
		// Laid out first, so the grid has a child for the tapped position.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent corps = shadowOf(app).getNextStartedActivity();
		assertEquals(CorpsInfoActivity.class.getName(), corps.getComponent().getClassName());

		// The intent the grid sent is used as it is; start only sets the same class again.
		CorpsInfoActivity info = start(CorpsInfoActivity.class, corps);
		TestSupport.waitFor(() -> "Alpha".equals(text(info, R.id.corps_name)) ? true : null);
		assertEquals("老牌战队", text(info, R.id.corps_desc));
		AbsListView players = info.findViewById(R.id.gridView);
		assertEquals(1, players.getAdapter().getCount());
		// The click needs no view here, only the position.
		players.performItemClick(null, 0, 0);
		Intent player = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayerInfoActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("Ace", player.getStringExtra("name"));
	}

	/** T5: the player grid, a player's profile and honours. */
	@Test
	public void t5PlayersToProfile() throws Exception {
		PlayerListActivity list = start(PlayerListActivity.class, new Intent());
		AbsListView grid = list.findViewById(R.id.gridView);
		TestSupport.waitFor(() -> grid.getAdapter());
		assertEquals(Arrays.asList("Ace", "Bee"), texts(layout(grid)));
		grid.performItemClick(grid.getChildAt(0), 0, 0);

		PlayerInfoActivity info = start(PlayerInfoActivity.class, shadowOf(app).getNextStartedActivity());
		TestSupport.waitFor(() -> "Ace(王)".equals(text(info, R.id.player_name)) ? true : null);
		assertEquals("Alpha", text(info, R.id.player_info_corps));
		// The honour table is read row by row: the header first, then each honour.
		assertEquals(Arrays.asList("赛事", "名次", "时间", "春季联赛", "冠军", "2014"),
				texts(info.findViewById(R.id.player_honour_layout)));
	}

	/** T6: my record shows the Steam name, asked of the Steam host (the server replacement). */
	@Test
	public void t6MyRecordShowsSteamProfile() throws Exception {
		MyRecord record = start(MyRecord.class, new Intent());
		TestSupport.waitFor(() -> "测试玩家".equals(text(record, R.id.rec_my_name)) ? true : null);
		// Exactly one request reaches the Steam player-summary path.
		assertEquals(1, server.requests("api.steampowered.com/ISteamUser/GetPlayerSummaries/").size());
	}

	/** T7: heroes in rows of three; the side menu filters by position, then by attribute, attack and position, down to none. */
	@Test
	public void t7HeroListFilters() throws Exception {
		Activity main = start(com.brivolio.android.dota2vad.hero.MainActivity.class, new Intent());
		AbsListView heroes = main.findViewById(R.id.hero_list);
		AbsListView menu = main.findViewById(R.id.listView);
		TestSupport.waitFor(() -> heroes.getAdapter() != null && menu.getAdapter() != null ? true : null);
		// Heroes are read in row order, three per row, four in all.
		assertEquals(Arrays.asList("斧王", "小小", "水晶室女", "幻影刺客"), texts(layout(heroes)));

		// Menu taps only pick criteria; nothing changes until the commit.
		withText(layout(menu), "控制").performClick();
		main.findViewById(R.id.hero_show_all_commit).performClick();
		// visibleTexts skips hidden rows, so this reads what the filter left.
		assertEquals(Arrays.asList("斧王", "水晶室女"), visibleTexts(layout(heroes)));
		withText(layout(menu), "力量").performClick();
		withText(layout(menu), "近战").performClick();
		main.findViewById(R.id.hero_show_all_commit).performClick();
		assertEquals(Arrays.asList("斧王"), visibleTexts(layout(heroes)));
		// Adding 远程 to the chosen criteria leaves no hero.
		withText(layout(menu), "远程").performClick();
		main.findViewById(R.id.hero_show_all_commit).performClick();
		assertEquals(Arrays.asList(), visibleTexts(layout(heroes)));

		// Show-all clears the filter, and all four heroes are visible again.
		main.findViewById(R.id.hero_show_all).performClick();
		assertEquals(4, visibleTexts(layout(heroes)).size());
		// onelay is the first hero slot of a row, here axe.
		heroes.getChildAt(0).findViewById(R.id.onelay).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(HeroDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("axe", next.getStringExtra("ename"));

		// A filter answer without its attack list says so and binds no menu, whose rows read every list.
		server.data.getJSONObject("tool_hero_screen").remove("gongji");
		Activity partial = start(com.brivolio.android.dota2vad.hero.MainActivity.class, new Intent());
		TestSupport.waitFor(() -> "未获得到数据".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
		assertNull(((AbsListView) partial.findViewById(R.id.listView)).getAdapter());
		// These clicks have no assertion: they must not throw while the menu has no adapter.
		partial.findViewById(R.id.hero_show_all_commit).performClick();
		partial.findViewById(R.id.hero_show_all).performClick();
	}

	/** T8: a hero's data, equipment and skills tabs; an item tap opens its page. */
	@Test
	public void t8HeroDetailTabsAndItemTap() throws Exception {
		HeroDetailActivity hero = start(HeroDetailActivity.class,
				new Intent().putExtra("ename", "phantom_assassin"));
		LinearLayout recommend = hero.findViewById(R.id.recom);
		AbsListView skills = hero.findViewById(R.id.jineng);
		// The name, the six recommended items and the skills come separately, so all three are
		// awaited.
		TestSupport.waitFor(() -> "幻影刺客".equals(text(hero, R.id.name)) && recommend.getChildCount() == 6
				&& skills.getAdapter() != null ? true : null);
		assertEquals("HP:568", text(hero, R.id.hp));
		assertEquals("20+2", text(hero, R.id.liliang));
		assertEquals(85, ((ProgressBar) hero.findViewById(R.id.shuchuzhishu)).getProgress());
		assertEquals(2, skills.getAdapter().getCount());
		assertEquals(5, ((ViewGroup) hero.findViewById(R.id.recomjiadian)).getChildCount());

		// The equipment tab shows its own layout and hides the data layout.
		hero.findViewById(R.id.equip).performClick();
		assertEquals(View.VISIBLE, hero.findViewById(R.id.layeq).getVisibility());
		assertEquals(View.GONE, hero.findViewById(R.id.laydata).getVisibility());
		recommend.getChildAt(0).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(GoodsDetail.class.getName(), next.getComponent().getClassName());
		assertEquals("wraith_band", next.getStringExtra("name"));
	}

	/** T8: a hero with short data (one attribute, two items, a skill without details) still gets all its tabs. */
	@Test
	public void t8HeroDetailWithShortData() throws Exception {
		// Index 3 is the phantom assassin entry, the fourth hero listed.
		org.json.JSONObject pa = server.array("tool_heroes").getJSONObject(3);
		pa.getJSONObject("datum").put("attribute", new org.json.JSONArray("[\"DPS指数：8.5\"]"));
		// Two items only; the recommended block still has its six children, and chumenzhuang has
		// one.
		pa.getJSONObject("recommend").put("recommend", new org.json.JSONArray("[[0, \"Bracer\"], [0, \"Slippers\"]]"));
		// Blanking the sixth field of the second skill drops that skill from the list, leaving
		// one.
		pa.getJSONArray("skill").getJSONArray(1).put(5, "");
		HeroDetailActivity hero = start(HeroDetailActivity.class,
				new Intent().putExtra("ename", "phantom_assassin"));
		AbsListView skills = hero.findViewById(R.id.jineng);
		TestSupport.waitFor(() -> "幻影刺客".equals(text(hero, R.id.name))
				&& ((ViewGroup) hero.findViewById(R.id.recom)).getChildCount() == 6 && skills.getAdapter() != null ? true : null);
		// The attribute list now holds only the DPS index 8.5, and the bar still reads 85.
		assertEquals(85, ((ProgressBar) hero.findViewById(R.id.shuchuzhishu)).getProgress());
		assertEquals(1, ((ViewGroup) hero.findViewById(R.id.chumenzhuang)).getChildCount());
		assertEquals(5, ((ViewGroup) hero.findViewById(R.id.recomjiadian)).getChildCount());
		assertEquals(1, skills.getAdapter().getCount());
	}

	private <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setClass changes the intent it is given, so a recorded intent passed in is altered too.
		return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static <T extends View> T layout(T view) {
		// An exact 480 by 4000 size, tall enough for every row the tests read.
		view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 4000);
		return view;
	}

	private static List<String> texts(View view) {
		return collect(view, false, new ArrayList<String>());
	}

	private static List<String> visibleTexts(View view) {
		return collect(view, true, new ArrayList<String>());
	}

	/**
	 * Depth first in child order. Non-empty TextViews are added and empty ones skipped; in
	 * visible-only mode a hidden group cuts off its whole subtree.
	 */
	private static List<String> collect(View view, boolean visibleOnly, List<String> found) {
		if (visibleOnly && view.getVisibility() != View.VISIBLE) {
			return found;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			found.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), visibleOnly, found);
			}
		}
		return found;
	}

	/**
	 * Returns the first view, depth first, whose whole text equals the given one, or null when
	 * none does.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
