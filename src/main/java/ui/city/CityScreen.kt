package ui.city

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The "city" route: the list of cities to choose from.
 */
@Composable
fun CityRoute() {
    Text("选择城市")
}
