package com.peltelin.driver.order_serving.voiceassistant.interfaces

/** Receives what a voice assistant recognition task reports. */
interface IAssistantRecognizeCallback
