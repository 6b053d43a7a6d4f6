/*
 * Fetches a list of GhModle for a token through SearchModle and reports the outcome to an
 * ILoginview that is held only weakly. Each of the three entry points enqueues an asynchronous
 * Retrofit call, and its callback picks the view method: update for Request, loadmore for Loadmore
 * and updatere for refresh. The paging and refresh paths also hand their SmartRefreshLayout back
 * to the view. All three share the model and the weak view reference, and nothing requires them to
 * be called in any order.
 */
package com.quabelix.com.present

import com.quabelix.com.Iview.ILoginview
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.SearchModle
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.lang.ref.WeakReference
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Loginpresentcmpl(iLoginview: ILoginview) : LoginPresenter {
    var modle: SearchModle = SearchModle()
    /**
     * A weak reference keeps pending callbacks from holding the view alive; once the view is
     * collected, get() returns null and every view call below is skipped.
     */
    private var iLoginview: WeakReference<ILoginview>? = null

    init {
        this.iLoginview = WeakReference(iLoginview)
    }

    /**
     * 加载更多
     */
    override fun Loadmore(token: String, page: Int, smart: SmartRefreshLayout) {
        // Loadmore, Request and refresh all send the same MZHisCall(token) request. They differ
        // only in which view method receives the list.
        val call: Call<HoleResponse<ArrayList<GhModle>>>? = modle?.MZHisCall(token)
        // If the model returns no call, nothing is enqueued and neither callback reaches the view.
        call?.enqueue(object : Callback<HoleResponse<ArrayList<GhModle>>> {
            override fun onFailure(
                call: Call<HoleResponse<ArrayList<GhModle>>>, t: Throwable
            ) {
                // On a transport failure the view gets a fixed error message and then the layout
                // through smartlayout, not through the loadlayout used on a response.
                iLoginview?.run { this.get()?.err("网络错误，请稍后重试！") }
                iLoginview?.run { this.get()?.smartlayout(smart) }
            }

            override fun onResponse(
                call: Call<HoleResponse<ArrayList<GhModle>>>,
                response: Response<HoleResponse<ArrayList<GhModle>>>
            ) {
                // This runs on every response before the body is read, so the layout is handed
                // back even when there is no data.
                iLoginview?.run { this.get()?.loadlayout(smart) }
                // The expression reduces to the body's msg, or "" when the body or msg is null;
                // success fires here whatever the data, and fires again below when data exists.
                iLoginview?.run { this.get()?.success(msg = if (response?.body()?.msg != null) {
                    response.body()?.msg ?: ""
                } else "") }
                // Retrofit's body() is null for unsuccessful responses, so both a non-2xx reply
                // and a reply with null data fall through to the elvis branch.
                response.body()?.data?.run {
                    // For an empty list, loadmore is skipped but success is still called, so the
                    // view sees success twice and gets no new items.
                    if (this.size > 0) {
                        iLoginview?.get()?.loadmore(this)
                    }
                    iLoginview?.get()?.success(
                        if (response.body()?.msg != null) {
                            response.body()?.msg ?: ""
                        } else ""
                    )
                }?:run {
                    // With no data, the dialog is dismissed and err gets the server msg, or ""
                    // when there is no body.
                    iLoginview?.get()?.dismissdialog()
                    iLoginview?.get()?.err(
                        if (response?.body()?.msg != null) {
                            response.body()?.msg ?: ""
                        } else ""
                    )
                }
            }

        })
    }

    override fun Request(token: String) {
        // The dialog is shown before the call is enqueued; of this method's callbacks, only the
        // no-data branch calls dismissdialog.
        iLoginview?.run { this.get()?.showdialog() }
        val call: Call<HoleResponse<ArrayList<GhModle>>>? = modle?.MZHisCall(token)
        call?.enqueue(object : Callback<HoleResponse<ArrayList<GhModle>>> {
            override fun onFailure(
                call: Call<HoleResponse<ArrayList<GhModle>>>, t: Throwable
            ) {
                // Request has no layout, so a failure only reports the message.
                iLoginview?.run {
                    this.get()?.err(
                        "网络错误，请稍后重试！"
                    )
                }
            }

            override fun onResponse(
                call: Call<HoleResponse<ArrayList<GhModle>>>,
                response: Response<HoleResponse<ArrayList<GhModle>>>
            ) {
                iLoginview?.run { this.get()?.success(msg = if (response?.body()?.msg != null) {
                    response.body()?.msg ?: ""
                } else "") }
                response.body()?.data?.run {
                    if (this.size > 0) {
                        // The first load goes to update, and only for a non-empty list.
                        iLoginview?.get()?.update(this)
                    }
                    iLoginview?.get()?.success(
                        if (response.body()?.msg != null) {
                            response.body()?.msg ?: ""
                        } else ""
                    )
                } ?: run {
                    iLoginview?.get()?.dismissdialog()
                    iLoginview?.get()?.err(
                        if (response?.body()?.msg != null) {
                            response.body()?.msg ?: ""
                        } else ""
                    )
                }
            }

        })
    }

    override fun refresh(token: String, page: Int, smart: SmartRefreshLayout) {
        val call: Call<HoleResponse<ArrayList<GhModle>>>? = modle?.MZHisCall(token)
        call?.enqueue(object : Callback<HoleResponse<ArrayList<GhModle>>> {
            override fun onFailure(
                call: Call<HoleResponse<ArrayList<GhModle>>>, t: Throwable
            ) {
                iLoginview?.run { this.get()?.err("网络错误，请稍后重试！") }
                iLoginview?.run { this.get()?.smartlayout(smart) }
            }

            override fun onResponse(
                call: Call<HoleResponse<ArrayList<GhModle>>>,
                response: Response<HoleResponse<ArrayList<GhModle>>>
            ) {
                // Unlike Loadmore, refresh returns the layout through smartlayout both on failure
                // and on a response.
                iLoginview?.run { this.get()?.smartlayout(smart) }
                iLoginview?.run { this.get()?.success(msg = if (response?.body()?.msg != null) {
                    response.body()?.msg ?: ""
                } else "") }
                response.body()?.data?.run {
                    if (this.size > 0) {
                        // Refreshed items go to updatere; an empty list leaves the view's data
                        // untouched.
                        iLoginview?.get()?.updatere(this)
                    }
                    iLoginview?.get()?.success(
                        if (response.body()?.msg != null) {
                            response.body()?.msg ?: ""
                        } else ""
                    )
                }?:run {
                    iLoginview?.get()?.dismissdialog()
                    iLoginview?.get()?.err(
                        if (response?.body()?.msg != null) {
                            response.body()?.msg ?: ""
                        } else ""
                    )
                }
            }

        })
    }
}
