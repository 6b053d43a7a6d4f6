/*
 * Attaches a trace overlay to one map view and routes trace-playback progress back to a
 * TraceAnimationListener. The constructor adds the overlay to the view and shows it. a() must run
 * first so the message handler is registered and overlays get a listener. a(TraceOptions) then
 * queues work on the j.b() executor, and the static accessors let code outside the class reach
 * this manager's private state and methods. Engine messages reach the inner handler, which
 * forwards progress, finish and position callbacks, until c() unregisters the handler, detaches
 * the overlay and sets the destroyed flag read by d().
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.ag;
import com.baidu.platform.comapi.map.ap;
import com.baidu.platform.comapi.map.ar;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comapi.util.j;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages one trace overlay on a single map view; viewType records the view kind given, 1 for surface
 * and 2 for texture, so that c() removes the overlay from the matching view.
 */
public class c_2 {

    private com.baidu.mapsdkplatform.comapi.map.d_2 baseMap;
    private MapSurfaceView surfaceView;
    private MapTextureView textureView;
    private com.baidu.mapsdkplatform.comapi.map.a.a_2 mapOverlay;
    private int viewType = 1;
    private a_2 handler = new a_2();

    /**
     * Declared volatile so that the write made in c() is seen by any thread that later calls d().
     */
    private volatile boolean destroyed = false;
    private TraceAnimationListener animationListener;
    private b_2 overlayListener;

    /**
     * 构造函数
     * 
     * @param surfaceView surface视图时的地图管理
     */
    public c_2(MapSurfaceView surfaceView) {
        // With a null view all fields keep defaults and mapOverlay stays null, so b(), resetLine,
        // addLine and destroyIfValid do nothing.
        if (surfaceView == null) {
            return;
        }
        // Each manager owns one overlay instance, created here and removed from the view by c().
        mapOverlay = new com.baidu.mapsdkplatform.comapi.map.a.a_2();
        this.surfaceView = surfaceView;
        baseMap = this.surfaceView.getBaseMap();
        this.surfaceView.addOverlay(mapOverlay);
        mapOverlay.SetOverlayShow(true);
        viewType = 1;
    }

    /**
     * 构造函数
     * 
     * @param textureView textureview视图时的地图管理
     */
    public c_2(MapTextureView textureView) {
        if (textureView == null) {
            return;
        }
        mapOverlay = new com.baidu.mapsdkplatform.comapi.map.a.a_2();
        this.textureView = textureView;
        baseMap = this.textureView.getBaseMap();
        this.textureView.addOverlay(mapOverlay);
        mapOverlay.SetOverlayShow(true);
        viewType = 2;
    }

    /**
     * Static accessors and wrappers let code outside this class reach private state and methods;
     * none of them checks manager for null.
     */
    public static com.baidu.mapsdkplatform.comapi.map.a.a_2 a(c_2 manager) {
        return manager.mapOverlay;
    }

    public static com.baidu.mapsdkplatform.comapi.map.d_2 b(c_2 manager) {
        return manager.baseMap;
    }

    public static TraceAnimationListener c(c_2 manager) {
        return manager.animationListener;
    }

    public static boolean a(c_2 manager, TraceOverlay overlay) {
        return manager.destroyIfValid(overlay);
    }

    public static void b(c_2 manager, TraceOverlay overlay) {
        manager.resetLine(overlay);
    }

    public static void c(c_2 manager, TraceOverlay overlay) {
        manager.addLine(overlay);
    }

    /**
     * Converts the overlay's points in order with CoordUtil.ll2mc, one GeoPoint per LatLng; a null
     * overlay or point list yields null rather than an empty list.
     */
    private List<GeoPoint> toGeoPoints(TraceOverlay overlay) {
        if (overlay == null || overlay.getPoints() == null) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
        for (LatLng p : overlay.getPoints()) {
            geoPoints.add(CoordUtil.ll2mc(p));
            builder.include(p);
        }
        return geoPoints;
    }

    /**
     * Clears mapOverlay on the calling thread before the remaining work is queued on j.b().
     */
    private void resetLine(TraceOverlay overlay) {
        if (overlay == null || mapOverlay == null) {
            return;
        }
        mapOverlay.clear();
        j.b().execute(new f(this, overlay));
    }

    /**
     * Sets the overlay's animation settings from the TraceOverlay first, then builds one line with
     * a fixed style, the converted points and the overlay's color and width, and adds it.
     */
    private void addLine(TraceOverlay overlay) {
        if (overlay != null && mapOverlay != null) {
            // 动画效果
            mapOverlay.a(overlay.isAnimate(), overlay.getAnimationTime(), overlay.getAnimationDuration(),
                    overlay.getAnimationType());
            ag line = new ag(new ap().a(-15794282).b(14));
            line.a(toGeoPoints(overlay));
            line.a(new ar().d(1032).a(overlay.getColor())
                    .b(overlay.getWidth()));
            // The track-move flag is copied onto the line before it is added to mapOverlay.
            line.c = overlay
                    .isTrackMove();
            mapOverlay.a(line);
        }
    }

    /**
     * 注册消息监听
     */
    public void a() {
        // overlayListener exists only after this call, so overlays added through a(TraceOptions)
        // earlier get a null mListener.
        overlayListener = new d_2(this);
        // One handler serves both message ids; a_2 tells them apart by msg.what.
        MessageProxy.registerMessageHandler(65302, handler);
        MessageProxy.registerMessageHandler(65303, handler);
    }

    /**
     * 清空数据
     */
    public void b() {
        if (mapOverlay == null) {
            return;
        }
        mapOverlay.clear();
        mapOverlay.a();
    }

    /**
     * 添加轨迹覆盖物
     * 
     * @param options 轨迹参数
     * @return
     */
    public TraceOverlay a(TraceOptions options) {
        if (options == null) {
            return null;
        }
        // The overlay comes from the options themselves, so the same instance is returned to the
        // caller and handed to the queued task.
        TraceOverlay overlay = options.getOverlay();
        overlay.mListener = overlayListener;
        // The task runs later on j.b(), so the overlay is returned before that work has happened.
        j.b().execute(new e(this, overlay));
        return overlay;
    }

    public boolean d() {
        return destroyed;
    }

    /**
     * 覆盖物有效时销毁管理器
     * 
     * @param overlay
     */
    private boolean destroyIfValid(TraceOverlay overlay) {
        // Any valid overlay tears down the whole manager through c(); the result is false in every
        // case.
        if (overlay != null && mapOverlay != null) {
            c();
        }
        return false;
    }

    /**
     * 设置动画监听
     * 
     * @param animationListener
     */
    public void a(TraceAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * 销毁方法
     */
    public void c() {
        // Handlers are unregistered before the overlay is removed, so no new messages are routed
        // here during teardown.
        MessageProxy.unRegisterMessageHandler(65302, handler);
        MessageProxy.unRegisterMessageHandler(65303, handler);
        // With viewType 1 and a null surfaceView, as after the null-view constructor, neither
        // branch removes anything.
        if (viewType == 1 && surfaceView != null) {
            surfaceView.removeOverlay(mapOverlay);
        } else if (viewType == 2) {
            if (textureView != null) {
                textureView.removeOverlay(mapOverlay);
            }
        }
        // Every callback in a_2 checks animationListener for null, so messages still handled after
        // this point report nothing.
        if (animationListener != null) {
            animationListener = null;
        }

        destroyed = true;
    }

    public class a_2 extends i {

        public a_2() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {
            // 处理来着其他线程的消息
            switch (msg.what) {
                case 65302:
                    // Progress is sent only for arg1 from 1 to 1000, scaled by integer division:
                    // 555 becomes 55, 1000 becomes 100, 5 becomes 0.
                    if (msg.arg1 > 0 && msg.arg1 <= 1000) {
                        if (animationListener != null) {
                            // 轨迹回放进度回调
                            animationListener.onTraceAnimationUpdate(msg.arg1 / 10);
                        }
                    }
                    // Finish is checked separately, so one message can report both progress and
                    // the end of playback.
                    if (msg.arg2 == 1) {
                        if (animationListener != null) {
                            // 轨迹回放结束回调
                            animationListener.onTraceAnimationFinish();
                        }
                    }
                    break;
                case 65303:
                    if (animationListener != null) {
                        // 轨迹回放点位置更新
                        animationListener.onTraceUpdatePosition(
                                CoordUtil.mc2ll(new GeoPoint(msg.arg2 / 100.0f, msg.arg1 / 100.0f)));
                    }
                // Case 65303 has no break and runs on into default, which only breaks.
                default:
                    break;
            }
        }
    }
}
