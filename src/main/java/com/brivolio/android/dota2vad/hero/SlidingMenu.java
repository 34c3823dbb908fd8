/*
 * A RelativeLayout that slides a full-size center view sideways to reveal a menu view pinned to
 * its right edge. Opening means scrolling the center view to a positive x offset equal to the menu
 * width. This happens either as an animation, started by toggle and driven by a Scroller in
 * computeScroll, or as a drag, once onInterceptTouchEvent claims a mostly horizontal gesture. On
 * release, onTouchEvent chooses open or closed from the fling velocity or the halfway point.
 * canSliding gates dragging; toggle enables it while the menu is open and restores the saved value
 * when it closes.
 */
package com.brivolio.android.dota2vad.hero;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class SlidingMenu extends RelativeLayout {
	// 屏幕宽高
	private int screenWidth;
	private int screenHeight;
	// 在滑动时，为Menu提供一个位置参照
	private RelativeLayout placeholderLayout;
	// 实例化view滚动类 实现缓慢移动
	private Scroller scroller;
	// 屏幕快速滑动时，获取其速率
	private VelocityTracker velocityTracker;
	// 触摸滑动的容差距离
	private int touchSlop = 0;
	// 菜单view
	private View rightView;
	// 实际内容view
	private View centerView;
	/**
	 * lastX is moved forward on each handled move, so drag deltas are measured from the previous
	 * event rather than from the down position.
	 */
	private float lastX;
	private float lastY;
	// 是否拦截
	private boolean intercepting = true;
	// 是否可以滑动
	private boolean canSliding = false;
	/**
	 * Holds canSliding as it was before toggle opened the menu, and is restored when the menu
	 * closes.
	 */
	private boolean savedCanSliding = false;
	/**
	 * True only from an open through toggle until the next close, so savedCanSliding is restored
	 * once.
	 */
	private boolean menuOpen = false;

	public SlidingMenu(Context context) {
		super(context);
		initView(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The context must be an Activity, because it is cast to read the display size. The
	 * placeholder is sized to the full screen and centered.
	 */
	private void initView(Context context) {
		// 在滑动时，为Menu提供一个位置参照
		placeholderLayout = new RelativeLayout(context);
		scroller = new Scroller(getContext());
		// 以当前Context的参数，创建一个相同意义的ViewConfiguration对象
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		// 获取屏幕宽高
		Activity activity = (Activity) context;
		Display display = activity.getWindow().getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		LayoutParams placeholderLayoutParams = new LayoutParams(screenWidth,
				screenHeight);
		placeholderLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		placeholderLayout.setLayoutParams(placeholderLayoutParams);
	}

	// 获取menu的宽度
	private int getMenuWidth() {
		// Zero until setRightView has been called.
		return rightView == null ? 0 : rightView.getWidth();
	}

	/**
	 * Acts only at the two rest positions: fully closed it opens, fully open it closes. With a
	 * menu width of 300, a half-dragged or animating offset such as 120 makes the call do nothing.
	 */
	public void toggle() {
		int menuWidth = rightView.getWidth();
		int menuScrollX = centerView.getScrollX();
		if (menuScrollX == 0) { // 菜单关闭的情况下
			rightView.setVisibility(View.VISIBLE);
			animateScrollBy(menuWidth);
			savedCanSliding = canSliding;
			menuOpen = true;
			setCanSliding(true);
		} else if (menuScrollX == menuWidth) { // 菜单打开的情况下
			animateScrollBy(-menuWidth);
			if (menuOpen) {
				menuOpen = false;
				setCanSliding(savedCanSliding);
			}
		}
	}

	// 参数，消失与展开菜单
	void animateScrollBy(int distance) {
		// Starts from the current offset, so a distance of width minus scrollX ends exactly fully
		// open. invalidate leads to computeScroll, which moves the view each frame over 500 ms.
		int scrollX = centerView.getScrollX();
		int scrollY = centerView.getScrollY();
		int dx = distance; // 水平滚动距离
		int dy = 0; // 垂直滚动距离
		// 调用startScroll方法来设置滚动偏移量
		scroller.startScroll(scrollX, scrollY, dx, dy, 500);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.isFinished()) {
			return;
		}
		// 返回true表示滚动尚未完成,返回false表示到达滑动终点(本次动画时间结束)
		if (scroller.computeScrollOffset()) {
			int oldX = centerView.getScrollX();
			int oldY = centerView.getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			// The placeholder trails the center view by 20 px toward zero: at x = 300 it sits at
			// 280, and at x = -100 at -80.
			if (oldX != x || oldY != y) {
				if (centerView != null) {
					centerView.scrollTo(x, y);
					if (x < 0) {
						placeholderLayout.scrollTo(x + 20, y);
					} else {
						placeholderLayout.scrollTo(x - 20, y);
					}
				}
			}
			// 强制重绘
			invalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.lastX = x;
			this.lastY = y;
			// Each new gesture starts unclaimed, so child views receive the down event. The menu
			// is made visible in advance in case the drag opens it.
			this.intercepting = false;
			if (canSliding) {
				rightView.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - this.lastX; // 滑动时的距离
			float xDiff = Math.abs(dx); // 本次滑动距离的绝对值
			float yDiff = Math.abs(y - this.lastY);
			// x轴滑动距离大于容差且大于y轴滑动距离则拦截,这样就不影响垂直滚动
			if (xDiff > touchSlop && xDiff > yDiff && canSliding) {	
				// With the menu at least partly open (scrollX > 0), a drag in either direction is
				// claimed. When closed, only a leftward drag (dx < 0), which opens the menu, is
				// claimed. Once claimed, later events go to onTouchEvent.
				int scrollX = centerView.getScrollX();
				if (scrollX > 0) {
					this.intercepting = true;
					this.lastX = x;
					return this.intercepting;
				} else {
					if (dx < 0) {
						this.intercepting = true;
						this.lastX = x;
						return this.intercepting;
					}
				}
			}
			break;
		default:
			break;
		}
		return this.intercepting;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		// 当有事件触发的时候会调用此方法
		velocityTracker.addMovement(ev);
		int action = ev.getAction();
		float x = ev.getX();
		float y = ev.getY();
		float dx;
		switch (action) {
		case MotionEvent.ACTION_DOWN: // 记住上次触屏位置
			// 当上次滑动未结束，就触发按下操作
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			this.lastX = x;
			this.lastY = y;
			// A down left of x = menu width while the menu is fully open returns false, so this
			// view declines the rest of that gesture.
			if (centerView.getScrollX() == getMenuWidth()
					&& lastX < getMenuWidth()) {
				return false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 判断是拦截后的滑动操作
			if (intercepting) {
				// 计算当前手指位置距离与上次手指的距离，避免波动
				float deltaX = lastX - x;
				// A leftward finger move gives a positive delta, which raises scrollX and opens
				// the menu further; for example, lastX 200 to x 170 adds 30.
				lastX = x;
				// 当前页面相对view原始位置的偏移量
				float oldScrollX = centerView.getScrollX();
				// 当前View的偏移量加上手指偏移量
				float scrollX = oldScrollX + deltaX;
				// 矫正偏移量
				if (canSliding && scrollX < 0) {
					scrollX = 0;
				}
				// While continuing leftward from a partly open state, the offset is held between 0
				// and the menu width. With width 300, oldScrollX 280 and a delta of 40, 320
				// becomes 300.
				if (deltaX > 0 && oldScrollX > 0) {
					float rightBoundary = getMenuWidth();
					if (scrollX < 0) {
						scrollX = 0;
					} else if (scrollX > rightBoundary) {
						scrollX = rightBoundary;
					}
				}
				if (centerView != null) {
					centerView.scrollTo((int) scrollX,
							centerView.getScrollY());
					if (scrollX < 0) {
						placeholderLayout.scrollTo((int) scrollX + 20,
								centerView.getScrollY());
					} else {
						placeholderLayout.scrollTo((int) scrollX - 20,
								centerView.getScrollY());
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dx = 0;
			// 当拦截时候开始执行
			if (intercepting) {
				// Velocity is in pixels per 100 ms, so the ±50 thresholds mean 500 px per second.
				// A leftward fling opens fully and a rightward fling closes; otherwise the halfway
				// point decides. With width 300, scrollX 180 (more than 150) animates by 120 to
				// open, and scrollX 150 animates by -150 to close.
				velocityTracker.computeCurrentVelocity(100);
				float xVelocity = velocityTracker.getXVelocity();
				int width = getMenuWidth();
				int scrollX = centerView.getScrollX();
				// A negative offset or disabled sliding leaves the view where it is.
				if (scrollX < 0 || !canSliding) {
					dx = 0;
				} else if (xVelocity < -50) {
					dx = width - scrollX;
				} else if (xVelocity > 50) {
					dx = -scrollX;
					if (menuOpen) {
						menuOpen = false;
						setCanSliding(savedCanSliding);
					}
				} else {
					if (scrollX > width / 2) {
						dx = width - scrollX;
					} else if (scrollX <= width / 2) {
						dx = -scrollX;
						if (menuOpen) {
							menuOpen = false;
							setCanSliding(savedCanSliding);
						}
					} else {
						dx = 0;
					}
				}
				animateScrollBy((int) dx);
			}
			break;
		}
		// Returning true keeps this view receiving the rest of the gesture, including the later
		// moves and the up event.
		return true;
	}

	// 重写此方法，保证能再次触发invalidate()
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		postInvalidate();
	}

	public void setCanSliding(boolean canSliding) {
		this.canSliding = canSliding;
	}

	/**
	 * Adds the full-screen placeholder first and the content on top of it. The content is brought
	 * to the front, so it draws over the right menu whichever setter ran first.
	 */
	public void setCenterView(View view) {
		LayoutParams containerParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		LayoutParams layoutParams = new LayoutParams(screenWidth,
				screenHeight);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(placeholderLayout, layoutParams);
		this.addView(view, containerParams);
		this.centerView = view;
		centerView.bringToFront();
	}

	/**
	 * Pins the menu to the right edge at its own content width; getMenuWidth and toggle use that
	 * width as the open offset.
	 */
	public void setRightView(View view) {
		LayoutParams rsParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		this.addView(view, rsParams);
		this.rightView = view;
	}

}
