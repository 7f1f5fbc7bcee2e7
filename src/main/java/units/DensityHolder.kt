package units

typealias DensityHolder = androidx.compose.ui.unit.Density
