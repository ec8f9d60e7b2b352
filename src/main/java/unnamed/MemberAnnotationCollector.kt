/*
 * Collects annotations for class members during a ContractDelegate walk into the shared
 * annotations map keyed by MemberSignature. Each factory method builds a signature from member
 * name and descriptor and returns a step whose annotation visits go to
 * AnnotationLoader.loadAnnotation, which fills the step's list.
 */
package unnamed

import java.util.ArrayList
import java.util.HashMap

class MemberAnnotationCollector(
    val context: AnnotationLoader,
    val annotations: HashMap<MemberSignature, MutableList<Any>>,
    val parameters: HashMap<MemberSignature, ArrayList<Any>>
) : ContractDelegate.ChannelFactory {
    override fun createChannel(name: Name, desc: String, o: Any?): ContractDelegate.ChannelStep {
        // The key is the name, '#', then the descriptor, e.g. name foo and desc (I)V give
        // foo#(I)V.
        val signature = MemberSignature(name.asString() + "#" + desc, null)
        return Step(signature)
    }

    override fun createSession(name: Name, desc: String): ContractDelegate.ExtendedChannelStep {
        val signature = MemberSignature(StringUtils.concat(name.asString(), desc), null)
        return ExtendedStep(signature)
    }


    open inner class Step(val signature: MemberSignature) :
        ContractDelegate.ChannelStep {
        val list: ArrayList<Any> = ArrayList()

        /**
         * Stores the list only when something was loaded, so members without annotations leave no
         * entry in the map.
         */
        override fun complete() {
            if (list.isNotEmpty()) {
                annotations.put(signature, list)
            }
        }

        override fun beginStep(
            classId: ClassIdentifier,
            source: AbstractKotlinType
        ): ContractDelegate.ChannelCallbacks {
            return AnnotationLoader.loadAnnotation(context, classId, source, list)
        }
    }

    inner class ExtendedStep(signature: MemberSignature) :
        Step(signature), ContractDelegate.ExtendedChannelStep {
        override fun beginIndexedStep(
            i: Int,
            classId: ClassIdentifier,
            source: AbstractKotlinType
        ): ContractDelegate.ChannelCallbacks {
            // Each indexed element gets its own key with '@' and the index appended, e.g. value x
            // and index 2 give x@2.
            val sig = MemberSignature(this.signature.value + "@" + i, null)
            // An existing list for that key is reused, so repeated visits of the same index add to
            // one list instead of replacing it.
            var list: MutableList<Any>? = annotations[sig]
            if (list == null) {
                list = ArrayList()
                annotations[sig] = list
            }
            return AnnotationLoader.loadAnnotation(context, classId, source, list)
        }
    }
}
