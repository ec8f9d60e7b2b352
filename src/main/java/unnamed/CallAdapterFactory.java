/*
 * Turns interface methods declared to return CompletableFuture into adapters that enqueue an
 * ApiCall and complete the returned future from the call's callback. adapt reads the type
 * argument: CompletableFuture<Response2<Foo>> gets a ResponseCallAdapter, which completes with the
 * whole response whatever its status. Any other CompletableFuture<Foo> gets a
 * CompletableCallAdapter, which completes with the body on success and fails with an HttpException
 * otherwise. Both return a CompletableCall, so cancelling the future with interruption also
 * cancels the underlying call.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import retrofit2.HttpException;

public final class CallAdapterFactory extends ApiCallAdapter.Factory {
    /**
     * The factory has no instance fields, so this one shared instance serves every caller.
     */
    public static final ApiCallAdapter.Factory INSTANCE = new CallAdapterFactory();

    @Override // unnamed.ApiCallAdapter.Factory
    @Nullable
    public ApiCallAdapter<?, ?> adapt(
            Type returnType,
            Annotation[] annotations,
            ApiClient retrofit) {
        // A return type whose raw class is not CompletableFuture yields null, which means this
        // factory declines it.
        if (TypeUtils.getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture names no element type, so it is rejected here rather than
        // adapted.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // For CompletableFuture<Response2<User>>, innerType is Response2<User> and rawType is
        // Response2; for CompletableFuture<User>, both are User.
        Type innerType = TypeUtils.getTypeArgument(0, (ParameterizedType) returnType);
        Class<?> rawType = TypeUtils.getRawType(innerType);

        // Only an exact Response2 raw class selects the response adapter; every other inner type,
        // including subclasses of Response2, goes to CompletableCallAdapter.
        boolean isResponse = rawType == Response2.class;

        if (isResponse) {
            if (!(innerType instanceof ParameterizedType)) {
                throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
            }
            // The response adapter reports Foo, the argument inside Response2<Foo>, as its
            // response type, not Response2 itself.
            Type responseType = TypeUtils.getTypeArgument(0, (ParameterizedType) innerType);
            ResponseCallAdapter responseCallAdapter = new ResponseCallAdapter(responseType);
            return responseCallAdapter;
        }
        CompletableCallAdapter completableCallAdapter = new CompletableCallAdapter(innerType);
        return completableCallAdapter;
    }

    /**
     * A future that keeps the ApiCall it was made for, so that cancelling the future can reach the
     * call.
     */
    public static final class CompletableCall<T> extends CompletableFuture<T> {
        public final ApiCall<?> delegate;

        public CompletableCall(ApiCall<?> delegate) {
            this.delegate = delegate;
        }

        @Override // java.util.concurrent.CompletableFuture
        public boolean cancel(boolean mayInterruptIfRunning) {
            // With mayInterruptIfRunning false, only the future is marked cancelled and the
            // ApiCall keeps running.
            if (mayInterruptIfRunning) {
                this.delegate.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    public static final class ResponseCallAdapter<R> implements ApiCallAdapter<R, Object> {
        public final Type responseType;

        public ResponseCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override // unnamed.ApiCallAdapter
        public Type getResponseType() {
            return this.responseType;
        }

        @Override // unnamed.ApiCallAdapter
        public Object adapt(ApiCall<R> call) {
            // The future exists before enqueue, so the callback always has a target, however soon
            // the call finishes.
            CompletableCall<Response2<R>> future = new CompletableCall<>(call);
            call.enqueue(new ResponseFutureCallback(future));
            return future;
        }

        /**
         * Completes the future with the Response2 exactly as delivered, so error statuses still
         * complete normally and callers must inspect the response themselves.
         */
        public class ResponseFutureCallback implements ResponseCallback<R> {
            public final CompletableFuture<Response2<R>> future;

            public ResponseFutureCallback(CompletableFuture<Response2<R>> future) {
                this.future = future;
            }

            @Override // unnamed.ResponseCallback
            public void onFailure(ApiCall<R> call, Throwable t) {
                this.future.completeExceptionally(t);
            }

            @Override // unnamed.ResponseCallback
            public void onResponse(ApiCall<R> call, Response2<R> response) {
                this.future.complete(response);
            }
        }
    }

    public static final class CompletableCallAdapter<R> implements ApiCallAdapter<R, Object> {
        public final Type responseType;

        public CompletableCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override // unnamed.ApiCallAdapter
        public Type getResponseType() {
            return this.responseType;
        }

        @Override // unnamed.ApiCallAdapter
        public Object adapt(ApiCall<R> call) {
            CompletableCall<R> future = new CompletableCall<>(call);
            call.enqueue(new CallbackAdapter(future));
            return future;
        }

        public class CallbackAdapter implements ResponseCallback<R> {
            public final CompletableFuture<R> future;

            public CallbackAdapter(CompletableFuture<R> future) {
                this.future = future;
            }

            @Override // unnamed.ResponseCallback
            public void onFailure(ApiCall<R> call, Throwable t) {
                this.future.completeExceptionally(t);
            }

            @Override // unnamed.ResponseCallback
            public void onResponse(ApiCall<R> call, Response2<R> response) {
                // A successful response completes with its body, which may be null. Any other
                // status fails the future with an HttpException built from the response.
                if (response.isSuccessful()) {
                    this.future.complete(response.body);
                } else {
                    this.future.completeExceptionally(new HttpException(response));
                }
            }
        }
    }
}
