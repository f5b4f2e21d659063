package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Where a recognition task's audio comes from. */
interface IVoiceDataSource
