/*
 * Keeps two private composable lambdas that each draw a single icon, one showing an open eye and
 * one showing a closed eye.
 */
package sg.com.brilalor.spservices.fragment

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import sg.com.brilalor.spservices.R

private val lambda1: @Composable() () -> Unit = { Icon(painter = painterResource(R.drawable.ic_eye_open), contentDescription = "") }
private val lambda2: @Composable() () -> Unit = { Icon(painter = painterResource(R.drawable.ic_eye_close), contentDescription = "") }
