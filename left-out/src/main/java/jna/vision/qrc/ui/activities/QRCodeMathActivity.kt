/*
 * Sets up a screen of text fields and buttons. onCreate inflates the layout, loads the letter
 * dictionary into encyptDictionary, then attaches a listener to each button. Run, revert and
 * compare share one listener type and differ only by the field pair and the number passed last:
 * input to output with 0, output to revert with 1, and input against revert with 2.
 */
package jna.vision.qrc.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.google.android.material.textfield.TextInputLayout

import listeners.ClearClickListener
import listeners.RunClickListener
import listeners.CopyClickListener

import jna.vision.barcode.R
import jna.vision.qrc.model.DictionaryObj
import jna.vision.qrc.model.EncyptObj

class QRCodeMathActivity : Activity() {

    companion object {
        /**
         * Passed only to the compile-extension listener; the other listeners take literal numbers.
         */
        const val defaultIndex = 0
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var encyptDictionary: ArrayList<EncyptObj>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_math)
        // Controls
        val input = findViewById<TextInputLayout>(R.id.tiInput)
        val output = findViewById<TextInputLayout>(R.id.tiOutput)
        val revert = findViewById<TextInputLayout>(R.id.tiRevert)
        val extension = findViewById<TextInputLayout>(R.id.tiExtension)
        // The safe calls below skip attaching a listener, rather than throwing, when the layout
        // has no view with that id.
        val compileExtension = findViewById<Button>(R.id.btnCompileExtension)

        // Data
        encyptDictionary = DictionaryObj.getEncyptDictionary()

        // Buttons' actions as per input
        compileExtension?.setOnClickListener(
            ClearClickListener(
                extension, this,
                compileExtension, defaultIndex
            )
        )
        findViewById<View>(R.id.btnRun)?.setOnClickListener(
            RunClickListener(
                input,
                output,
                this,
                0
            )
        )
        findViewById<View>(R.id.btnCopy)?.setOnClickListener(
            CopyClickListener(output, this, 0)
        )
        findViewById<View>(R.id.btnRevert)?.setOnClickListener(
            RunClickListener(output, revert, this, 1)
        )
        findViewById<View>(R.id.btnCopyRevert)?.setOnClickListener(
            CopyClickListener(revert, this, 1)
        )
        findViewById<View>(R.id.btnClear)?.setOnClickListener(
            ClearClickListener(input, output, revert, 1)
        )
        findViewById<View>(R.id.btnCompare)?.setOnClickListener(
            RunClickListener(input, revert, this,2))

    }
}
