package com.uxcam.screenaction.utils
