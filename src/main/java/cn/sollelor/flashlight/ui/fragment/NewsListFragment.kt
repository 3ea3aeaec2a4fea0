/*
 * Shows one news channel as a swipe-to-refresh list that loads more items when it is scrolled to
 * the end. loadNews builds the channel request URL, and the loading flag lets only one request run
 * at a time. Its callback parses the JSON through parseNewsList and parseNewsItem. Non-empty
 * results go to NewsLoadedTask on the UI thread; empty, malformed or failed responses go to
 * finishLoading. NewsApi.recoId carries a cursor from each parsed response into the next load-more
 * request. onCreate reads the channel from the arguments, and onDestroy releases ads held by list
 * items.
 */
package cn.sollelor.flashlight.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.input.MainNewsTask
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.NewsApi
import callback.NewsListListener
import callback.NewsLoadedTask
import cn.sollelor.flashlight.R
import cn.sollelor.flashlight.adapter.NewsListAdapter
import java.util.concurrent.atomic.AtomicBoolean
import listener.StateViewListener
import model.AdListItem
import model.ListItem
import model.NewsItem
import model.Thumbnail
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONException
import org.json.JSONObject
import app.flash.PageStateView

class NewsListFragment : Fragment() {

    /**
     * Taken from the arguments in onCreate and used as the last path segment of the request URL.
     */
    var channelId: Long = 0
    var channelName: String? = null

    var hostActivity: FragmentActivity? = null
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: NewsListAdapter
    /**
     * Reset to 0 on refresh; nothing in this class sends it with a request.
     */
    var page: Int = 0
    var loadStatus: Int = 0
    lateinit var stateView: PageStateView
    /**
     * The same list instance is given to NewsListAdapter, so the adapter sees every change made to
     * it.
     */
    val newsList: ArrayList<ListItem> = ArrayList()
    /**
     * Set by compareAndSet in loadNews and cleared by finishLoading. It is atomic because the
     * network callback, not only the UI thread, reads and writes it.
     */
    val loading = AtomicBoolean(false)

    companion object {
        const val defaultValue = 0

        @JvmStatic
        fun parseNewsItem(jsonNewsItem: JSONObject): NewsItem? {
            return try {
                if (!jsonNewsItem.getString("url").contains("//iflow.uc.cn/")) return null
                val itemType = jsonNewsItem.getInt("item_type")
                if (!(itemType in 0..4)) return null
                val imageList = ArrayList<Thumbnail>()
                val thumbnails = jsonNewsItem.getJSONArray("thumbnails")
                for (i in 0 until thumbnails.length()) {
                    if (i >= 3) break
                    val jsonImage = thumbnails.getJSONObject(i)
                    val image = Thumbnail()
                    image.url = jsonImage.getString("url")
                    image.width = jsonImage.getInt("width")
                    image.height = jsonImage.getInt("height")
                    imageList.add(image)
                }
                val item = NewsItem()
                item.id = jsonNewsItem.getString("id")
                item.title = jsonNewsItem.getString("title")
                item.url = jsonNewsItem.getString("url")
                item.sourceName = jsonNewsItem.getString("source_name")
                item.thumbnails = imageList
                item.publishTime = jsonNewsItem.getLong("publish_time")
                item
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun parseNewsList(fragment: NewsListFragment, json: JSONObject): ArrayList<ListItem> {
            val newsList = ArrayList<ListItem>()
            val items = json.getJSONObject("data").getJSONArray("items")
            val articles = json.getJSONObject("data").getJSONObject("articles")

            //获取下次加载所需的recoid
            if (items.length() > 0 && articles.length() > 0) {
                val map = items.getJSONObject(0).getString("map")
                val id = items.getJSONObject(0).getString("id")
                NewsApi.recoId= json.getJSONObject("data").getJSONObject(map).getJSONObject(id).getString("recoid")
            }


            for (i in 0 until items.length()) {
                try {
                    if (items.getJSONObject(i).getString("map") != "articles") continue
                    val jsonNewsItem = articles.getJSONObject(items.getJSONObject(i).getString("id"))
                    val item = parseNewsItem(jsonNewsItem)
                    if (item != null) newsList.add(item)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return newsList
        }

        @JvmStatic
        fun finishLoading(
            fragment: NewsListFragment,
            refresh: Boolean, loadSuccess: Boolean
        ) {
            // Only a refresh touches the UI: the spinner is stopped on the UI thread, and the
            // state view shows 1 for success or 2 for failure. A load-more only clears the flag.
            if (refresh) {
                fragment.hostActivity!!.runOnUiThread { fragment.refreshLayout.isRefreshing = false }
                fragment.stateView.showState(if (loadSuccess) 1 else 2)
            }
            fragment.loading.set(false)
        }
    }

    fun loadNews(refresh: Boolean) {
        // The scroll listener calls this repeatedly while the list sits at its end, so any call
        // made while a request is running returns here without doing anything.
        if (!loading.compareAndSet(false, true)) return
        if (refresh) page = 0
        val callback = object : NewsApi.ChannelCallback {
            override fun onSuccess(result: JSONObject) {

                try {
                    val loadNewsList = parseNewsList(this@NewsListFragment, result)
                    // An empty page counts as a failed load, which clears the flag so a later
                    // scroll can try again.
                    if (loadNewsList.isEmpty()) {
                        finishLoading(this@NewsListFragment, refresh, false)
                        return
                    }

                    // The size is taken before posting, so NewsLoadedTask gets the list length as
                    // it was when this response was parsed.
                    val oldNewsListSize= newsList.size
                    Log.i("NewsListFragment", "onSuccess: oldNewsListSize = $oldNewsListSize ${this@NewsListFragment.channelName}")
                    Log.i("NewsListFragment", "onSuccess: newNewsListSize = ${loadNewsList.size} ${this@NewsListFragment.channelName}")

                    hostActivity!!.runOnUiThread(NewsLoadedTask(this@NewsListFragment, refresh, oldNewsListSize, loadNewsList))
                } catch (e: JSONException) {
                    // Covers JSONException thrown while reading data, items or articles in
                    // parseNewsList.
                    finishLoading(this@NewsListFragment, refresh, false)
                    e.printStackTrace()
                }


            }

            override fun onFailure(errorMessage: String) {
                Log.i("NewsListFragment", "onFailure: 加载失败，$errorMessage ${this@NewsListFragment.channelName}")
                finishLoading(this@NewsListFragment, refresh, false)
            }

        }
        // When the API is disabled, the failure runs at once on the calling thread, which clears
        // loading and, on refresh, shows the failure state.
        if (!NewsApi.enabled) callback.onFailure("")
        else {
            val url =
                "https://m.uczzd.cn/iflow/api/v1/channel/$channelId"
            var httpUrl: HttpUrl? = null
            try {
                httpUrl = url.toHttpUrl()
            } catch (ignored: IllegalArgumentException) {
            }
            val httpUrlBuilder = httpUrl!!.newBuilder()
            // Refresh sends an empty recoid; load-more sends the cursor saved by the last parse.
            httpUrlBuilder.addQueryParameter("recoid", if (refresh) "" else NewsApi.recoId)
            httpUrlBuilder.addQueryParameter("method", if (refresh) "new" else "his") // refresh | loadMore
            httpUrlBuilder.addQueryParameter("app", "webapp")
            httpUrlBuilder.addQueryParameter("auto", "1")
            httpUrlBuilder.addQueryParameter("uc_param_str", "frvesvmibichntgsdd")
            httpUrlBuilder.addQueryParameter("no_op", "0")
            httpUrlBuilder.setQueryParameter("recoid", if (refresh) "" else NewsApi.recoId)
            // Only load-more requests carry ftime, set to the current time in milliseconds.
            if (!refresh) httpUrlBuilder.addQueryParameter("ftime", System.currentTimeMillis().toString())
            httpUrlBuilder.setQueryParameter("method", if (!refresh) "his" else "new")
            // Each request asks for 20 items.
            httpUrlBuilder.addQueryParameter("count", "20")
            httpUrlBuilder.addQueryParameter("fr", "android")
            httpUrlBuilder.addQueryParameter("ve", "1.1.0")
            httpUrlBuilder.addQueryParameter("sv", "official")
            httpUrlBuilder.addQueryParameter("mi", NewsApi.model)
            httpUrlBuilder.addQueryParameter("bi", "")
            httpUrlBuilder.addQueryParameter("ch", "")
            httpUrlBuilder.addQueryParameter("nt", NewsApi.networkType)
            // The coordinates sent are fixed at zero.
            httpUrlBuilder.addQueryParameter(
                "gs",
                "lat:0;lon:0"
            ) // lat纬度 lon经度
            httpUrlBuilder.addQueryParameter(
                "dd",
               NewsApi.deviceId
            )
            httpUrlBuilder.addQueryParameter("imei", "")
            NewsApi.request(httpUrlBuilder, callback)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_news_list, container, false)
        // Kept so the network callbacks can post to the UI thread through runOnUiThread.
        hostActivity = activity

        recyclerView = rootView.findViewById<RecyclerView>(R.id.news_list)!!

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = NewsListAdapter(context, newsList)
        recyclerView.adapter = adapter
        stateView = PageStateView(hostActivity, rootView, StateViewListener(this, 1))
        // Posted to the RecyclerView, so it runs on the UI thread after the current layout pass
        // rather than during onCreateView.
        recyclerView.post(MainNewsTask(this, 5))
        adapter.onItemClickListener = NewsListListener(this)
        refreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        refreshLayout.setOnRefreshListener(NewsListListener(this))

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list cannot move further down, which
                // also happens when the content is too short to scroll.
                if (!this@NewsListFragment.recyclerView.canScrollVertically(1)) {
                    Log.i("NewsListFragment", "onCreateView: 加载更多$channelName")
                    loadNews(false)
                } 
            }
        })
        adapter.adLoaderHost = NewsListListener(this)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only AdListItem entries with a non-null ad are destroyed; other items are skipped.
        newsList.forEach {
            if (it !is AdListItem) return@forEach
            it.ad?.destroy()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, channelId stays 0 and channelName stays null.
        arguments?.let {
            channelId = it.getLong("channelId")
            channelName = it.getString("channelName")
        }
    }

}
