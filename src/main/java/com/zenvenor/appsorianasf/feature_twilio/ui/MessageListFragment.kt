/*
 * Shows the chat for the active order inside BottomNavigationActivity, hosted as a fragment there.
 * It signs in to Twilio Conversations with stored credentials, lists the messages of the stored
 * conversation sid and sends, resends, removes and opens them through MessageListViewModel and the
 * adapter callbacks. While the view lives it checks the order's state every two minutes and leaves
 * the screen once the order is no longer conversable or an error occurs. The order of calls
 * matters: onCreate prepares the loading dialog; onViewCreated creates the shared singletons if
 * needed, wires the observers, signs in and starts the timer; onResume checks the order again;
 * onDestroyView unregisters the process observer and the token callback.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvenor.appsorianasf.BottomNavigationActivity
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.core.data.local.Local
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener
import com.zenvenor.appsorianasf.core.utils.Permisos
import com.zenvenor.appsorianasf.core.utils.Popups
import com.zenvenor.appsorianasf.core.utils.Utils
import com.zenvenor.appsorianasf.databinding.ActivityMessageListBinding
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer
import com.zenvenor.appsorianasf.feature_twilio.adapters.MessageListAdapter
import com.zenvenor.appsorianasf.feature_twilio.common.enums.ConversationsError
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.BaseViewModelFactory
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.applicationContext
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.getErrorMessage
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.onSubmit
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.showSnackbar
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.showToast
import com.zenvenor.appsorianasf.feature_twilio.common.getInjector
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrderState
import com.zenvenor.appsorianasf.feature_twilio.data.models.ParticipantListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.remote.ApiTwilioConversationService
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import com.zenvenor.appsorianasf.feature_twilio.ui.dialogs.AttachFileDialog
import com.zenvenor.appsorianasf.feature_twilio.ui.dialogs.MessageActionsDialog
import com.zenvenor.appsorianasf.feature_twilio.ui.dialogs.ReactionDetailsDialog
import com.zenvenor.appsorianasf.feature_twilio.viewModel.LoginViewModel
import com.zenvenor.appsorianasf.feature_twilio.viewModel.MessageListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Besides being a Fragment, it observes the whole process lifecycle through ProcessLifecycleOwner,
 * so the two handlers at the end follow app foreground and background, not this fragment.
 */
class MessageListFragment : Fragment(), LifecycleObserver {
    companion object {
        /**
         * Intent extra key under which getStartIntent passes the conversation sid.
         */
        private const val EXTRA_CONVERSATION_SID = "ExtraConversationSid"
        /**
         * Called with the application context when a sign-out relaunches the app; this works
         * because getStartIntent adds FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context, conversationSid: String) {
            context.startActivity(getStartIntent(context, conversationSid))
        }

        /** The orders, where the chat's button joins the conversation again and signs in; from any context. */
        fun getStartIntent(context: Context, conversationSid: String): Intent {
            // The intent targets the hosting activity, not this fragment, and carries a true
            // "mostrar_pedidos" flag with the sid.
            return Intent(context, BottomNavigationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("mostrar_pedidos", true)
                .putExtra(EXTRA_CONVERSATION_SID, conversationSid)
        }
    }

    /**
     * Created in initViews; the messageItems observer reads it, so initViews must run before any
     * list arrives.
     */
    private lateinit var adapter: MessageListAdapter

    lateinit var binding: ActivityMessageListBinding
    private lateinit var dialog: Dialog
    /**
     * Main-thread scope with a SupervisorJob, so one failing launch does not cancel others;
     * signOut runs in it.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var bottomNavigationActivity: BottomNavigationActivity
    private lateinit var apiTwilioConversationService: ApiTwilioConversationService
    /**
     * Re-read from Local in onViewCreated and onResume; used for the titles, the order-state
     * request and the "orderFromChat" value.
     */
    private lateinit var orderActiva: String
    /**
     * Non-null only while a countdown is pending; startCounter uses it to keep at most one timer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only by the process ON_START and ON_STOP handlers below.
     */
    private var isForegrounded: Boolean = false
    /**
     * Action waiting for the next app foregrounding; it runs once and is then reset to a no-op.
     */
    private var runOnForeground: () -> Unit = {}
    /**
     * Holds the exact lambda added to onUpdateTokenFailure, so onDestroyView can remove this
     * instance by identity and leave other listeners alone.
     */
    private var tokenFailureCallback: Any? = null

    /**
     * Read once when the fragment is constructed; the message view model factory captures this
     * value on first access.
     */
    private var conversationSid: String = Local.get("conversationSid")

    /**
     * Built lazily with a factory and scoped to this fragment; first touched by the observers in
     * onViewCreated.
     */
    val loginViewModel: LoginViewModel by lazy {
        val baseViewModelFactory =
            BaseViewModelFactory { getInjector().createLoginViewModel(applicationContext) }
        ViewModelProvider(this, baseViewModelFactory).get(LoginViewModel::class.java)
    }

    val messageListViewModel: MessageListViewModel by lazy {
        val baseViewModelFactory = BaseViewModelFactory {
            getInjector().createMessageListViewModel(
                applicationContext,
                conversationSid
            )
        }
        ViewModelProvider(this, baseViewModelFactory).get(MessageListViewModel::class.java)
    }

    /**
     * The constants below give 1000 * 60 * 2 = 120000 ms, the length of each order-state
     * countdown.
     */
    private val oneSecondInMillis: Int = 1000
    private val oneMinuteInMillis: Int = oneSecondInMillis * 60
    private val minutesToCompleteWebView: Int = 2
    private val minutesToCompleteWebViewInMillis: Int =
        minutesToCompleteWebView * oneMinuteInMillis

    lateinit var participants: List<ParticipantListViewItem>

    /**
     * Set to false when a non-conversable state arrives while the fragment is not resumed;
     * onResume and the else branch of onViewCreated then leave the screen.
     */
    private var isConversable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate")
        super.onCreate(savedInstanceState)
        // context!! assumes the fragment is attached here. The dialog is dismissed later when
        // messages arrive, the order state returns, sign-in fails or connectivity is lost.
        this.dialog = Dialog(context!!)
        Popups.loading(dialog, "")
        // Without this, onCreateOptionsMenu would never be called.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityMessageListBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be hosted by BottomNavigationActivity; any other host makes this cast
        // throw ClassCastException.
        bottomNavigationActivity = activity as BottomNavigationActivity
        bottomNavigationActivity.showStatusBar()
        bottomNavigationActivity.hideBotonFlotante()

        orderActiva = Local.get("orderActiva")
        bottomNavigationActivity.setCenterTitle("Pedido #$orderActiva")

        // Bound to the activity; its pending request is cancelled in onDestroy.
        apiTwilioConversationService = ApiTwilioConversationService(bottomNavigationActivity)

        FirebaseAnalytics.getInstance(applicationContext)
        FirebaseApp.initializeApp(applicationContext)


        EmojiCompat.init(BundledEmojiCompatConfig(applicationContext))

        // The repository is built from the client and cache INSTANCE values, so those two must be
        // created first. When they already exist, nothing will clear the loading dialog through
        // setup, so it is dismissed at once.
        if (!ConversationsClientWrapper.hasInstance()) {
            ConversationsClientWrapper.createInstance(applicationContext)
            LocalCacheProvider.createInstance(applicationContext)
            ConversationsRepositoryImpl.createInstance(
                ConversationsClientWrapper.INSTANCE,
                LocalCacheProvider.INSTANCE
            )
        } else {
            dialog.dismiss()

            if (!isConversable) {
                requireActivity().onBackPressed()
            }
        }

        // Adding the observer brings it up to the current process state, so onAppForegrounded runs
        // right away if the app is already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Runs before signIn, so the adapter and observers are in place when results come in.
        initViews()


        // A token update failure signs out. last() reads back the lambda just added, so that exact
        // reference can be removed later.
        ConversationsClientWrapper.INSTANCE.onUpdateTokenFailure.add { signOut() }
        tokenFailureCallback = ConversationsClientWrapper.INSTANCE.onUpdateTokenFailure.last()

        loginViewModel.isLoading.observe(viewLifecycleOwner, { showProgress(it) })
        loginViewModel.isNetworkAvailable.observe(viewLifecycleOwner, { showNoInternetSnackbar(!it) })
        // Any sign-in error shows its toast, clears the loading dialog and leaves the screen.
        loginViewModel.onSignInError.observe(viewLifecycleOwner, { signInError ->
            signInFailed(signInError)
            dialog.dismiss()
            requireActivity().onBackPressed()
        })
        loginViewModel.onSignInSuccess.observe(viewLifecycleOwner, { })
        // Called after all observers are registered, so no sign-in result is missed.
        signIn()

        // Begins the first two-minute wait before the next order check.
        startCounter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.show_conversation_details, Menu.NONE, "Detalles de la conversación")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns the superclass result rather than true, even after handling the item.
        if (item.itemId == R.id.show_conversation_details) {
            context?.let {
                ConversationDetailsActivity.start(it, messageListViewModel.conversationSid)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Signs out through a newly created login manager, then relaunches the host activity, deferred
     * if the app is in the background.
     */
    private fun signOut() = applicationScope.launch {
        val loginManager = getInjector().createLoginManager(this@MessageListFragment.applicationContext)
        loginManager.signOut()

        startLoginActivityWhenInForeground()
    }

    private fun startLoginActivityWhenInForeground() {
        // Read fresh from Local, shadowing the field, and captured by the lambda, so a deferred
        // start uses the sid as it was at failure time.
        val conversationSid: String = Local.get("conversationSid")

        if (isForegrounded) {
            start(applicationContext, conversationSid)
        } else {
            // Only one pending action is kept; a second call before foregrounding replaces the
            // first.
            runOnForeground = {
                start(applicationContext, conversationSid)
            }
        }
    }

    private fun initViews() {
        adapter = MessageListAdapter(
            onErrorIconClicked = { message ->
                Timber.d("Display send error clicked: ${message.uuid}")
                showSendErrorDialog(message)
            },
            onDownloadMediaClicked = { message ->
                Timber.d("Download clicked: $message")
                ""
            },
            onOpenMediaClicked = { uri, mimeType ->
                Timber.d("Open clicked")
                when {
                    // Images open in a viewer; every other MIME type goes to a share chooser.
                    mimeType.startsWith("image/") -> {
                        viewUri(uri)

                    }
                    else -> {
                        shareUri(uri, mimeType)

                    }
                }
            },
            onMessageLongClicked = { messageIndex ->
                Timber.d("Message long clicked: $messageIndex")
                messageListViewModel.selectedMessageIndex = messageIndex
                showMessageActionsDialog()
            },
            onReactionClicked = { messageIndex ->
                Timber.d("Reaction clicked:, $messageIndex")
                messageListViewModel.selectedMessageIndex = messageIndex
                showReactionDetailsDialog()
            }
        )

        binding.orderActiva.text = "Pedido #$orderActiva"

        binding.messageList.adapter = adapter

        // The keyboard submit action and the send button both go through sendMessage.
        with(binding.messageInput) {
            onSubmit { sendMessage() }
        }

        binding.btnSendMessage.setOnClickListener { sendMessage() }

        // Any non-empty text, even "   ", shows the send button. sendMessage ignores blank text,
        // so whitespace alone shows the button but sends nothing.
        binding.messageInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                if(binding.messageInput.text!!.isNotEmpty()){
                    binding.messageAttachmentButton.visibility = View.GONE
                    binding.btnSendMessage.visibility = View.VISIBLE
                }else{
                    binding.messageAttachmentButton.visibility = View.VISIBLE
                    binding.btnSendMessage.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        messageListViewModel.messageItems.observe(viewLifecycleOwner, { messages ->
            // Scroll to bottom if adding a message and the last message was visible
            val shouldScrollToBottom = binding.messageList
                .let { it.layoutManager as LinearLayoutManager }
                .let { it.findLastCompletelyVisibleItemPosition() }
                .let { it == this.adapter.itemCount - 1 }

            var pendingUpdateCallback: Runnable? = null

            if (shouldScrollToBottom) {
                // The scroll is deferred to the commit callback, so itemCount already reflects the
                // new list.
                pendingUpdateCallback = Runnable {
                    binding.messageList.scrollToPosition(this.adapter.itemCount - 1)
                }
            }

            adapter.submitList(messages, pendingUpdateCallback)
            // The first list delivered clears the loading dialog started in onCreate.
            dialog.dismiss()
        })

        messageListViewModel.onMessageCopied.observe(viewLifecycleOwner, {
            binding.messageListLayout.showSnackbar(
                R.string.message_copied,
                R.id.messageInputHolder
            )
        })

        messageListViewModel.onShowRemoveMessageDialog.observe(viewLifecycleOwner, {
            showRemoveMessageDialog()
        })

        messageListViewModel.onMessageRemoved.observe(viewLifecycleOwner, {
            binding.messageListLayout.showSnackbar(
                R.string.message_deleted,
                R.id.messageInputHolder
            )
        })

        messageListViewModel.onMessageError.observe(viewLifecycleOwner, { error ->
            if (error == ConversationsError.CONVERSATION_GET_FAILED) {
                dialog.dismiss()
                Toast.makeText(bottomNavigationActivity, error.message, Toast.LENGTH_SHORT).show()
                requireActivity().onBackPressed()

            }
            when (error) {
                // No snackbar for send failures; the dialog opened from a message's error icon
                // offers a retry.
                ConversationsError.MESSAGE_SEND_FAILED -> return@observe
                else -> binding.messageListLayout.showSnackbar(
                    bottomNavigationActivity.getErrorMessage(error),
                    R.id.messageInputHolder
                )
            }

        })

        messageListViewModel.typingParticipantsList.observe(viewLifecycleOwner, { typingParticipants
        ->

        })

        binding.messageAttachmentButton.setOnClickListener {
            val permiso = Permisos.checkCameraPermissionTwilio(bottomNavigationActivity as BottomNavigationActivity)
            // The attach dialog opens only when the camera permission check returns true.
            if (permiso)
                AttachFileDialog
                    .getInstance(messageListViewModel.conversationSid)
                    .showNow(parentFragmentManager, null)
        }

        binding.btnDetallePedido.setOnClickListener {
            // Saved before navigating so the order detail screen can read which order to show.
            Local.save("orderFromChat", orderActiva)
            navigateTo(R.id.detallePedidoFragment)
        }
    }

    private fun signIn() {
        Timber.d("signInPressed")
        // The token is the stored Twilio token and the identity the stored customer number.
        val token = Local.get("customerTwilioToken")
        val customer = Customer.load()
        loginViewModel.signIn(
            customer.customerNo,
            token
        )
    }

    /**
     * Delete is on the negative button and Close on the positive one. Buttons exist only once the
     * dialog is shown, so they are restyled in the show listener.
     */
    private fun showRemoveMessageDialog() {
        val dialog = AlertDialog.Builder(bottomNavigationActivity)
            .setTitle(R.string.remove_messgage_dialog_title)
            .setMessage(R.string.remove_messgage_dialog_message)
            .setPositiveButton(R.string.close, null)
            .setNegativeButton(R.string.delete) { _, _ ->
                messageListViewModel.removeMessage()
            }
            .create()

        dialog.setOnShowListener {
            val newColor =
                ContextCompat.getColor(bottomNavigationActivity, R.color.colorAccent)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(newColor)
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        }

        dialog.show()
    }

    private fun showSendErrorDialog(message: MessageListViewItem) {
        val title = getString(R.string.send_error_dialog_title, message.errorCode)

        // Error code 50511 selects the invalid-media-content-type text; every other code gets the
        // default message, while the title shows the code in every case.
        val messageText = if (message.errorCode == 50511) {
            getString(R.string.send_error_dialog_invalid_media_content_type)
        } else {
            getString(R.string.send_error_dialog_message_default)
        }

        val dialog = AlertDialog.Builder(bottomNavigationActivity)
            .setTitle(title)
            .setMessage(messageText)
            .setPositiveButton(R.string.close, null)
            .setNegativeButton(R.string.retry) { _, _ ->
                resendMessage(message)
            }
            .create()

        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        }

        dialog.show()
    }

    private fun sendMessage() {
        // Blank input such as "  " is ignored and left in place; other text is sent untrimmed and
        // then cleared, which fires the watcher and swaps the buttons back.
        binding.messageInput.text.toString().takeUnless { it.isBlank() }?.let { message ->
            Timber.d("Sending message: $message")
            messageListViewModel.sendTextMessage(message)
            binding.messageInput.text?.clear()
        }
    }

    /**
     * Text messages resend by uuid alone. Media needs the upload URI reopened; types other than
     * TEXT and MEDIA do nothing.
     */
    private fun resendMessage(message: MessageListViewItem) {
        if (message.type == MessageType.TEXT) {
            messageListViewModel.resendTextMessage(message.uuid)
        } else if (message.type == MessageType.MEDIA) {
            // A null URI or any failure while opening it gives a null stream, which leads to the
            // warning branch below.
            val stream = try {
                message.mediaUploadUri?.let { uri ->
                    bottomNavigationActivity.contentResolver.openInputStream(
                        uri
                    )
                }
            } catch (e: Exception) {
                null
            }

            if (stream != null) {
                messageListViewModel.resendMediaMessage(stream, message.uuid)
            } else {
                Timber.w("Could not get input stream for file reading: ${message.mediaUploadUri}")
                // On failure the user sees two toasts: this literal text and the string resource
                // below.
                Toast.makeText(getContext(), "Failed to re-send media", Toast.LENGTH_LONG).show()
                bottomNavigationActivity.showToast(R.string.err_failed_to_resend_media)
            }
        }
    }



    private fun viewUri(uri: Uri) {
        Intent(Intent.ACTION_VIEW)
            .apply {
                data = uri
                // Grants the chosen app temporary read access to the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            .let { startActivity(Intent.createChooser(it, null)) }
    }

    fun startCounter(){
        // Returns early while a countdown is pending, so the calls from onViewCreated and
        // checkOrderStatus never stack timers.
        if (countDownTimer != null) return

        countDownTimer = object : CountDownTimer(minutesToCompleteWebViewInMillis.toLong(), oneSecondInMillis.toLong()) {
            // Ticks arrive every 1000 ms but do nothing; only the end of the 120000 ms matters.
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {
                // This allows every state except DESTROYED, so no request is sent after the
                // fragment is destroyed.
                if(lifecycle.currentState ==  Lifecycle.State.CREATED || lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.STARTED || lifecycle.currentState == Lifecycle.State.INITIALIZED) {
                    checkOrderStatus()
                }
                // Cleared only after checkOrderStatus is called; a startCounter from its callback
                // makes a new timer only if that callback runs after this line.
                countDownTimer = null
            }
        }.start()
    }

    /**
     * Called on every resume and at the end of every countdown. A null response is ignored and
     * starts no new timer, so checking stops until the next resume.
     */
    private fun checkOrderStatus() {

        apiTwilioConversationService.getOrderState(orderActiva, object : OnGetResponseListener<OrderState>{
            override fun onSuccess(response: OrderState?) {
                if (response == null) return

                // Only an explicit false ends the chat; any other response counts as still
                // conversable.
                if (response.conversable == false) {
                    Local.save("pedidoActivo", false)
                    Toast.makeText(bottomNavigationActivity, "La conversación para tu pedido ya no está disponible", Toast.LENGTH_LONG).show()

                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        // If the fragment is not resumed it cannot leave now, so the flag is kept
                        // for onResume to act on.
                        requireActivity().onBackPressed()
                    } else {
                        isConversable = response.conversable
                    }

                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                } else {
                    Local.save("pedidoActivo", true)
                    // A conversable order restarts the countdown, so checks repeat about every two
                    // minutes.
                    startCounter()

                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

            }

            override fun onError(error: String?) {
                Toast.makeText(bottomNavigationActivity as BottomNavigationActivity, error, Toast.LENGTH_LONG).show()
                // Errors also restart the countdown, so checking goes on while the fragment stays.
                startCounter()

                if(lifecycle.currentState ==  Lifecycle.State.RESUMED)
                    requireActivity().onBackPressed()

                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

        })

    }

    private fun navigateTo(actionFragment: Int){
        Utils.navigateTo(actionFragment, false, null, (bottomNavigationActivity as BottomNavigationActivity), null)
    }

    private fun shareUri(uri: Uri, mimeType: String) {
        Intent(Intent.ACTION_SEND)
            .apply {
                // The MIME type from the message tells the receiving app how to read the shared
                // stream.
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            .let { startActivity(Intent.createChooser(it, null)) }
    }

    private fun showMessageActionsDialog() {
        // Dialogs receive only the sid; the selected index was stored in the view model just
        // before.
        MessageActionsDialog.getInstance(messageListViewModel.conversationSid)
            .showNow(parentFragmentManager, null)
    }

    private fun showReactionDetailsDialog() {
        ReactionDetailsDialog.getInstance(messageListViewModel.conversationSid)
            .showNow(parentFragmentManager, null)
    }

    /**
     * Only logs; no progress UI changes.
     */
    private fun showProgress(show: Boolean) {
        Timber.d("showProgress: $show")
    }

    private fun showNoInternetSnackbar(show: Boolean) {
        Timber.d("showNoInternetSnackbar: $show")
        // Losing connectivity clears the dialog, shows a toast and leaves the screen.
        if(show) {
            dialog.dismiss()
            Toast.makeText(context, "No hay conexión a internet", Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressed()
        }
    }

    private fun signInFailed(error: ConversationsError) {
        when (error) {

            // Both NO_INTERNET_CONNECTION and TOKEN_ERROR show the same no-connection toast; other
            // errors show nothing here, though the caller still leaves.
            ConversationsError.NO_INTERNET_CONNECTION,
            ConversationsError.TOKEN_ERROR->{
                Toast.makeText(context, "No tienes conexión a internet", Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        // Unregistering here keeps a destroyed view from reacting to process events or token
        // failures.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        // Removal is by identity, so listeners added by other screens stay registered.
        ConversationsClientWrapper.INSTANCE.onUpdateTokenFailure.removeAll { it === tokenFailureCallback }
        tokenFailureCallback = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels any pending order-state request, so its callbacks do not run after destruction.
        apiTwilioConversationService.cancelRequest()
        bottomNavigationActivity.showNavBarCartCount()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read because the active order may have changed while the fragment was paused.
        orderActiva = Local.get("orderActiva")
        checkOrderStatus()
        bottomNavigationActivity.hideNavBarCartCount()
        bottomNavigationActivity.hideBotonFlotante()
        bottomNavigationActivity.showStatusBar()
        bottomNavigationActivity.setCenterTitle("Pedido #$orderActiva")

        // Applies a non-conversable result that arrived while the fragment was not resumed.
        if (!isConversable) {
            requireActivity().onBackPressed()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForegrounded = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForegrounded = true
        // Runs the relaunch deferred by startLoginActivityWhenInForeground once, then resets it so
        // it cannot repeat.
        runOnForeground()
        runOnForeground = {}
    }
}
