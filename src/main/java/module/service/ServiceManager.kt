package module.service

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's service registry: modules register services by their interface; App registers them at
 * start.
 */
class ServiceManager private constructor() {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(type: Class<T>, service: T) {
        // A later register for the same type replaces the earlier service.
        services[type] = service
    }

    /**
     * Null when nothing is registered under exactly this class; subtypes are not matched.
     */
    fun <T> getService(type: Class<T>): T? = type.cast(services[type])

    companion object {
        private val instance = ServiceManager()

        fun getInstance() = instance
    }
}
