// Stands in for CommonPullToRefresh (com.chanven.lib.cptr.loadmore): called when the content is
// pulled up at its end.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
