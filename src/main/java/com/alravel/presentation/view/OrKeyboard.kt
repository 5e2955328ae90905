/*
 * A numeric on-screen keypad view that types characters into whichever InputConnection is assigned
 * to it and passes its control buttons on to callbacks or to the attached AbstractInputTable.
 * Construction inflates the layout, reads two boolean attributes that decide which keys are shown,
 * and wires every button. Digit, dot, dash and delete presses go through onClick, which does
 * nothing until inputConnection is set. The row and column buttons call inputTable directly, so it
 * must be assigned before they are tapped. Every key handled by onClick also fades out the revert
 * button.
 */
package com.alravel.presentation.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.alravel.R
import com.alravel.databinding.KeyboardLayoutBinding
import java.text.DecimalFormatSymbols

class OrKeyboard(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    View.OnClickListener {
    /**
     * Button id to committed text; both num0 and bigZero type "0".
     */
    private val keysMap =
        mapOf(
            R.id.num0 to "0",
            R.id.bigZero to "0",
            R.id.num1 to "1",
            R.id.num2 to "2",
            R.id.num3 to "3",
            R.id.num4 to "4",
            R.id.num5 to "5",
            R.id.num6 to "6",
            R.id.num7 to "7",
            R.id.num8 to "8",
            R.id.num9 to "9",
            R.id.dash to "-",
        )
    private var minusState = true
    var onSolve: (() -> Unit)? = null
    var onClear: (() -> Unit)? = null
    var onRevert: (() -> Unit)? = null
    var onUp: (() -> Unit)? = null
    var onDown: (() -> Unit)? = null
    /**
     * Only the row and column control buttons read this; tapping one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputTable: AbstractInputTable
    /**
     * While null, onClick returns at once, so key presses are ignored.
     */
    var inputConnection: InputConnection? = null
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view; it is
     * declared above init because initializers run in order and init uses it.
     */
    val binding = KeyboardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.orKeyboard,
            0,
            0,
        ).run {
            // Indices 0 and 1 follow the attribute order in R.styleable.orKeyboard. The false
            // defaults hide bigZero and show the four separate row and column buttons.
            setIsDecimal(getBoolean(0, false))
            setIsLargeRowCol(getBoolean(1, false))
            recycle()
        }
        binding.num0.setOnClickListener(this)
        binding.bigZero.setOnClickListener(this)
        binding.num1.setOnClickListener(this)
        binding.num2.setOnClickListener(this)
        binding.num3.setOnClickListener(this)
        binding.num4.setOnClickListener(this)
        binding.num5.setOnClickListener(this)
        binding.num6.setOnClickListener(this)
        binding.num7.setOnClickListener(this)
        binding.num8.setOnClickListener(this)
        binding.num9.setOnClickListener(this)
        binding.dash.setOnClickListener(this)
        binding.dot.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.clearKb.setOnClickListener { onClear?.invoke() }
        binding.revert.setOnClickListener { onRevert?.invoke() }
        binding.solveButton.setOnClickListener {
            onSolve?.invoke()
        }
        // These buttons skip the inputConnection check and go straight to the table.
        binding.controls.buttRowAdd.setOnClickListener {
            inputTable.buttRowAdd()
        }
        binding.controls.buttRowDel.setOnClickListener {
            inputTable.buttRowDel()
        }
        binding.controls.buttColAdd.setOnClickListener {
            inputTable.buttColAdd()
        }
        binding.controls.buttColDel.setOnClickListener {
            inputTable.buttColDel()
        }
        binding.controls.buttTwoAdd.setOnClickListener {
            inputTable.buttTwoAdd()
        }
        binding.controls.buttTwoDel.setOnClickListener {
            inputTable.buttTwoDel()
        }
        binding.padUp.setOnClickListener {
            onUp?.invoke()
        }
        binding.padDown.setOnClickListener { onDown?.invoke() }
        // The dot key shows a comma only when the locale's separator is a comma; any other
        // separator is shown as ".". onClick commits the label, so this is the character typed.
        DecimalFormatSymbols.getInstance().decimalSeparator.toString().let {
            if (it != ",") {
                binding.dot.text = "."
            } else {
                binding.dot.text = it
            }
        }

        // Left and right send PREVIOUS and NEXT editor actions, leaving focus movement to the
        // connected field.
        binding.padRight.setOnClickListener {
            inputConnection?.performEditorAction(EditorInfo.IME_ACTION_NEXT)
        }

        binding.padLeft.setOnClickListener {
            inputConnection?.performEditorAction(EditorInfo.IME_ACTION_PREVIOUS)
        }
    }

    private fun setIsDecimal(isDecimal: Boolean) {
        if (isDecimal) {
            binding.bigZero.visibility = View.VISIBLE
        } else {
            binding.bigZero.visibility = View.GONE
        }
    }

    /**
     * Shows either the two buttTwo buttons or the four row and column buttons, never both groups.
     */
    private fun setIsLargeRowCol(isLargeRowCol: Boolean) {
        if (isLargeRowCol) {
            binding.controls.buttTwoAdd.visibility = View.VISIBLE
            binding.controls.buttTwoDel.visibility = View.VISIBLE
            binding.controls.buttColAdd.visibility = View.GONE
            binding.controls.buttColDel.visibility = View.GONE
            binding.controls.buttRowDel.visibility = View.GONE
            binding.controls.buttRowAdd.visibility = View.GONE
        } else {
            binding.controls.buttTwoAdd.visibility = View.GONE
            binding.controls.buttTwoDel.visibility = View.GONE
            binding.controls.buttColAdd.visibility = View.VISIBLE
            binding.controls.buttColDel.visibility = View.VISIBLE
            binding.controls.buttRowDel.visibility = View.VISIBLE
            binding.controls.buttRowAdd.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        val input = inputConnection ?: return
        // Any typed key dismisses a pending revert option.
        if (binding.revert.visibility == View.VISIBLE) {
            setRevertState(false)
        }
        when (v.id) {
            R.id.delete ->
                if (input.getSelectedText(0).isNullOrEmpty()) {
                    input.deleteSurroundingText(1, 0)
                } else {
                    input.commitText("", 1)
                }
            // The current label is committed, so a "/" set by setMinusState or the locale
            // separator is what gets typed.
            R.id.dot, R.id.dash ->
                input.commitText((v as MaterialButton).text, 1)
            else -> keysMap[v.id]?.let { input.commitText(it, 1) }
        }
    }

    /**
     * Switches the dash key's label between "-" and "/", which changes the character onClick
     * types.
     */
    fun setMinusState(minusState: Boolean) {
        this.minusState = minusState
        binding.dash.text =
            if (minusState) {
                "-"
            } else {
                "/"
            }
    }

    /**
     * Fades the revert button in or out over 550 ms.
     */
    fun setRevertState(state: Boolean) {
        if (state) {
            // Starts from fully transparent so the fade-in is not a jump.
            binding.revert.alpha = 0F
            binding.revert.visibility = View.VISIBLE
            binding.revert.animate().setDuration(550L).alpha(1F).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.revert.visibility = View.VISIBLE
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled fade-in leaves the button hidden.
                    binding.revert.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        } else {
            binding.revert.alpha = 1F
            binding.revert.animate().setDuration(550L).alpha(0F).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.revert.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    // A cancelled fade-out leaves the button shown.
                    binding.revert.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }
}
