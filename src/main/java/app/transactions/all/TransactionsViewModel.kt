/*
 * Pages through transactions, optionally restricted to one type, and exposes the pages it has
 * gathered as LiveData. Each page request reads the paging cursor saved from the previous
 * response, then appends the new page and stores its cursor for the next call. Clicking a
 * transaction logs an analytics event and posts a detail action for that type.
 */
package app.transactions.all

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ChanneledBaseViewModel
import app.base.ViewEvent
import app.res.AppResourceIds.StringIds2
import app.transactions.TransactionRepository
import com.bp.bpmenz.app.AnalyticsManager
import com.bp.bpmenz.app.CarWashTransactionEvent
import com.bp.bpmenz.app.FenbeNexTransactionEvent
import com.bp.bpmenz.app.AlnoLioTransactionEvent
import com.bp.bpmenz.app.data.DataManager
import com.bp.bpmenz.models.transactions.TransactionIndex
import com.bp.bpmenz.models.transactions.TransactionList
import com.bp.bpmenz.models.transactions.TransactionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TransactionsViewModel(
  private val filter: TransactionType?,
  private val dataManager: DataManager,
  private val transactionsRepository: TransactionRepository,
  stringResolver: (Int, Array<out Any>) -> String,
  private val analytics: AnalyticsManager
) : ChanneledBaseViewModel<TransactionDetailAction>() {

  private val transactions: MutableLiveData<List<TransactionIndex>> = MutableLiveData()
  val pages = transactions as LiveData<List<TransactionIndex>>
  private val meta = MutableLiveData<TransactionList.Meta>()
  /**
   * A null filter gets the generic title; with no else branch, the three listed types cover every
   * TransactionType.
   */
  val title: String = when (filter) {
    null -> stringResolver(StringIds2.transactions_title, arrayOf())
    TransactionType.FUEL -> stringResolver(StringIds2.txf_title, arrayOf())
    TransactionType.CAFE -> stringResolver(StringIds2.wbc_txf_title, arrayOf())
    TransactionType.CAR_WASH -> stringResolver(StringIds2.car_wash_txf_title, arrayOf())
  }

  private var pageJob: Job? = null

  private fun requestNextPage() {
    // A call made while a request is running is dropped, not queued.
    if (pageJob?.isActive == true) return
    pageJob = viewModelScope.launch {
      // Launches one request at a time and appends whatever page comes back.
      transactionsRepository.getTransactions(
              filter = filter,
              page = meta.value?.nextPage ?: 0,
              pageFrom = meta.value?.nextPageFrom
          )
          .withDefLoadingHandler()
          .onStart {
            postEvent(TransactionDetailAction.KeepLoaderAction)
          }
          .collect {
            if (it.isSuccess) {
              val response = it.getOrThrow()
              // On the first page the current value is null, so the response list is used as is;
              // later pages are concatenated, e.g. 20 shown plus 20 received gives 40.
              transactions.value = transactions.value?.let {
                it + response.transactions
              } ?: response.transactions
              // The cursor is replaced only after a success, so a failed request leaves it
              // unchanged and the next call asks for the same page.
              meta.value = response.meta
            }
            it.exceptionOrNull()?.also { exception -> postInternalEvent(ViewEvent.ShowErrorEvent(exception)) }
          }
    }
  }

  fun loadMore() {
    requestNextPage()
  }

  fun loadMoreIfNeeded() {
    // Before any response the meta is null and this does nothing, so an unconditional loadMore
    // must start paging.
    if (meta.value?.nextPage != null || meta.value?.hasMore == true) {
      requestNextPage()
    }
  }

  fun onTransactionClicked(transaction: TransactionIndex?) {
    // The else branch is reached only for a null transaction.
    when (transaction?.type) {
      TransactionType.FUEL -> {
        analytics.logEvent(FenbeNexTransactionEvent)
        // The fuel detail action is posted only once the user has been read.
        dataManager.readUser {
          postEvent(TransactionDetailAction.OpenPICDetailView(transaction, user = it))
        }
      }
      TransactionType.CAFE -> {
        analytics.logEvent(AlnoLioTransactionEvent)
        postEvent(TransactionDetailAction.OpenWBCDetailView(transaction))
      }
      TransactionType.CAR_WASH -> {
        analytics.logEvent(CarWashTransactionEvent)
        postEvent(TransactionDetailAction.OpenCarWashDetailView(transaction))
      }
      else -> {}
    }
  }
}
