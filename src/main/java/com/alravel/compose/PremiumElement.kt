/*
 * Two Compose pieces: PremiumElement draws a fixed drawable sized only by the caller's modifier,
 * and BenefitItem draws one row with an icon followed by bold gray label text. Both images pass a
 * null content description, so accessibility services treat them as decorative.
 */
package com.alravel.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alravel.R

@Composable
fun PremiumElement(
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(R.drawable.premium),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun BenefitItem(
    @DrawableRes resourceId: Int = R.drawable.ic_buy_noads,
    @StringRes stringId: Int = R.string.noAds
) {
    // Loads the label typeface from the bundled robotoflex font resource.
    val robotoFlex = FontFamily(Font(R.font.robotoflex))
    // heightIn keeps each row at least 40dp tall even when the label is short. Padding is applied
    // only at the start and top, so stacked rows are separated by the 16dp top inset.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp)
            .heightIn(min = 40.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Fit scales the icon to its bounds without cropping and keeps its aspect
        // ratio.
        Image(
            painter = painterResource(id = resourceId),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
        // The 8dp start padding sets the label apart from the icon, and the 16dp end padding keeps
        // it off the row's trailing edge.
        Text(
            text = stringResource(stringId),
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    end = 16.dp,
                ),
            style = TextStyle(
                color = colorResource(id = R.color.gray_text),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = robotoFlex
            )
        )
    }
}
