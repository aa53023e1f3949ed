package app.converter

import delegate.DelegateRegistry

/**
 * Converts incoming data with the subclass's converter before binding it.
 */
abstract class ConverterWriter: DelegateRegistry() {

    fun write(channel: Any?, data: Any){
        // Conversion runs first, so bindPayloads only ever receives converted data.
        bindPayloads(channel, getConverter().convert(data))
    }

    abstract fun getConverter(): PayloadConverter
}
