/*
 * Bottom sheet that sends a picked file or a newly taken photo into the chat whose view model
 * chatViewModel finds through the conversation sid argument. Both activity-result launchers are
 * registered as fields, which happens before the fragment is created. Each launcher dismisses the
 * sheet whether or not a result came back. Every result goes through sendFile, which opens a
 * stream on the uri and passes it, with a name and MIME type, to the view model's
 * sendMediaMessage.
 */
package com.zenvenor.appsorianasf.feature_twilio.ui.dialogs

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvenor.appsorianasf.databinding.DialogAttachFileBinding
import java.io.File

/**
 * Sends a file to the chat: one picked from the device's files, or a photo taken now (kept in the
 * app's cache so it can be sent again).
 */
class AttachFileDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogAttachFileBinding

    private val messageListViewModel by lazy { chatViewModel() }

    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { sendFile(it, fileName(it), requireContext().contentResolver.getType(it)) }
        dismiss()
    }

    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let {
            // The current time in the name gives each photo its own file in the cache directory.
            val photo = File(requireContext().cacheDir, "foto_${System.currentTimeMillis()}.jpg")
            // JPEG at quality 90 of 100; use closes the output stream even if compress throws.
            photo.outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            sendFile(Uri.fromFile(photo), photo.name, "image/jpeg")
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAttachFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fileManager.setOnClickListener { pickFile.launch("*/*") }
        binding.takePhoto.setOnClickListener { takePhoto.launch(null) }
    }

    private fun sendFile(uri: Uri, fileName: String?, mimeType: String?) {
        // If the resolver gives no stream, nothing is sent and no error is reported.
        val stream = requireContext().contentResolver.openInputStream(uri) ?: return
        messageListViewModel.sendMediaMessage(uri.toString(), stream, fileName, mimeType)
    }

    /**
     * Takes the display name the content provider reports. If the query returns no cursor or no
     * row, it falls back to the uri's last path segment, which can itself be null.
     */
    private fun fileName(uri: Uri): String? =
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment

    companion object {
        fun getInstance(conversationSid: String) = AttachFileDialog().apply {
            arguments = bundleOf(ARGUMENT_CONVERSATION_SID to conversationSid)
        }
    }
}
