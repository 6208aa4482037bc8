package com.welrovio.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import com.strings.crypto.runtime.decoder.StringDecrypter;

/**
 * WebViewClient do WebView principal.
 *
 * Decide quais URLs ficam no WebView e quais são abertas por intents,
 * e trata erros de carregamento do frame principal.
 */
class AppWebViewClient extends WebViewClient {

    /**
     * Referência para o activity que abriga este WebViewClient.
     * Usado para iniciar activities e para mostrar toasts.
     */
    final TofiAppActivity activity;

    private final boolean[] errorReported;
    private final boolean[] loadPending;
    private final Runnable[] onLoadComplete;

    private final ThreadedCheckLauncher scheduler;
    private final Handler handler;
    private final String[] errorMessages;
    private final Runnable[] onHttpError;
    private final boolean[] retried;

    /**
     * Construtor.
     *
     * @param activity       referência ao TofiAppActivity
     * @param errorReported  flag compartilhado que indica se um erro já foi reportado
     * @param loadPending    flag compartilhado de estado do carregamento
     * @param onLoadComplete callback executado ao fim do carregamento enquanto {@code loadPending} for falso
     * @param scheduler      recebe os callbacks a executar após um erro de carregamento
     * @param handler        handler usado para postar callbacks
     * @param errorMessages  buffer com a mensagem de erro a exibir
     * @param onHttpError    callback executado em erro HTTP 5xx
     * @param retried        flag compartilhado repassado aos callbacks de erro
     */
    AppWebViewClient(TofiAppActivity activity,
            boolean[] errorReported,
            boolean[] loadPending,
            Runnable[] onLoadComplete,
            ThreadedCheckLauncher scheduler,
            Handler handler,
            String[] errorMessages,
            Runnable[] onHttpError,
            boolean[] retried) {
        this.activity       = activity;
        this.errorReported  = errorReported;
        this.loadPending    = loadPending;
        this.onLoadComplete = onLoadComplete;
        this.scheduler      = scheduler;
        this.handler        = handler;
        this.errorMessages  = errorMessages;
        this.onHttpError    = onHttpError;
        this.retried        = retried;
    }

    /**
     * Trata o carregamento de URLs: algumas continuam no WebView, outras
     * são bloqueadas ou abertas por intent fora do WebView.
     *
     * @param view WebView que está carregando
     * @param url  URL a ser carregada
     * @return {@code true} se a URL foi tratada (não deve prosseguir no WebView),
     *         {@code false} se deve carregar normalmente no WebView
     */
    private boolean handleUrl(WebView view, String url) {
        if (url.startsWith(StringDecrypter.decrypt(""))) {
            return false;
        }

        if (!isExternalScheme(url)) {
            return true;
        }

        if (url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))) {
            try {
                Intent intent;
                if (url.startsWith(StringDecrypter.decrypt(""))) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } else {
                    intent = new Intent();
                    intent.setAction(StringDecrypter.decrypt(""));
                    intent.setData(Uri.parse(url));
                }
                intent.setComponent(new ComponentName(
                        StringDecrypter.decrypt(""),
                        StringDecrypter.decrypt("")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity.getApplicationContext(),
                        StringDecrypter.decrypt(""),
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        if (url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))) {
            try {
                Intent intent = new Intent(StringDecrypter.decrypt(""), Uri.parse(url));
                intent.setPackage(StringDecrypter.decrypt(""));
                activity.startActivity(intent);
            } catch (Exception e) {
                // Sem o pacote definido, tenta abrir com qualquer app disponível
                try {
                    activity.startActivity(new Intent(
                            StringDecrypter.decrypt(""), Uri.parse(url)));
                } catch (Exception ignored) {}
            }
            return true;
        }

        return false;
    }

    /**
     * Verifica se a URL começa com um dos prefixos que podem ser abertos.
     *
     * @param url URL a verificar
     * @return {@code true} se a URL começa com algum dos prefixos
     */
    private boolean isExternalScheme(String url) {
        return url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""))
                || url.startsWith(StringDecrypter.decrypt(""));
    }

    /**
     * Acionado quando o WebView termina de carregar uma página. Roda
     * JavaScript na página, grava os cookies e, se {@link #loadPending}
     * for falso, executa o callback de fim de carregamento.
     *
     * @param view WebView que terminou o load
     * @param url  URL carregada
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (url != null && url.startsWith(StringDecrypter.decrypt(""))) {
            return;
        }

        view.evaluateJavascript(StringDecrypter.decrypt(""), null);
        view.loadUrl(StringDecrypter.decrypt(""));
        view.loadUrl(StringDecrypter.decrypt(""));

        CookieManager.getInstance().flush();

        if (!loadPending[0]) {
            onLoadComplete[0].run();
        }
    }

    /**
     * Acionado quando o WebView começa a carregar uma página. Reseta o
     * {@link #loadPending} se nenhum erro foi reportado e roda JavaScript
     * na página.
     *
     * @param view     WebView iniciando o load
     * @param url      URL sendo carregada
     * @param favicon  ícone da página (não usado)
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (url != null && url.startsWith(StringDecrypter.decrypt(""))) {
            return;
        }

        // Depois de um erro reportado, loadPending não é resetado.
        if (!errorReported[0]) {
            loadPending[0] = false;
        }

        view.evaluateJavascript(StringDecrypter.decrypt(""), null);
        view.loadUrl(StringDecrypter.decrypt(""));
        view.loadUrl(StringDecrypter.decrypt(""));
    }

    /**
     * Captura erros de carregamento da página (callback antigo). Para
     * URLs com o prefixo verificado, e se nenhum erro foi reportado, para
     * o WebView, carrega a página de fallback e entrega os callbacks de
     * erro ao scheduler.
     *
     * @param view         WebView que recebeu o erro
     * @param errorCode    código numérico do erro
     * @param description  descrição textual do erro
     * @param failingUrl   URL que falhou
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (failingUrl != null && failingUrl.startsWith(StringDecrypter.decrypt(""))) {
            return;
        }

        if (failingUrl != null && failingUrl.startsWith(StringDecrypter.decrypt("")) && !errorReported[0]) {
            try { view.stopLoading(); } catch (Exception ignored) {}
            try {
                view.loadUrl(StringDecrypter.decrypt(""));
            } catch (Exception ignored) {}
            scheduler.launch(handler, new StringSetOnceRunnable(this, errorReported, errorMessages, onHttpError),
                    new FlagStringSetOnceRunnable(this, errorReported, retried, errorMessages, onHttpError));
        }
    }

    /**
     * Captura erros de carregamento com WebResourceError. Só processa
     * erros do frame principal.
     *
     * @param view  WebView que recebeu o erro
     * @param request requisição que falhou
     * @param error  informações do erro
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame() && !errorReported[0]) {
            try { view.stopLoading(); } catch (Exception ignored) {}
            try {
                view.loadUrl(StringDecrypter.decrypt(""));
            } catch (Exception ignored) {}
            scheduler.launch(handler, new StringSetRunnable(this, errorReported, errorMessages, onHttpError),
                    new FlagStringSetRunnable(this, errorReported, retried, errorMessages, onHttpError));
        }
    }

    /**
     * Captura erros HTTP da resposta. Para erros 5xx do frame principal,
     * grava a mensagem de erro e executa o callback de erro HTTP. Outros
     * códigos são ignorados.
     *
     * @param view      WebView que recebeu a resposta
     * @param request   requisição original
     * @param errorResponse resposta com o erro
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame() && errorResponse.getStatusCode() >= 500 && !errorReported[0]) {
            // Não passa pelo scheduler: só para o WebView e avisa do erro.
            try { view.stopLoading(); } catch (Exception ignored) {}
            errorMessages[0] = StringDecrypter.decrypt("");
            onHttpError[0].run();
        }
    }

    /**
     * Intercepta URLs para decidir se o WebView deve carregá-las
     * internamente ou tratá-las de outra forma.
     *
     * @param view    WebView que está carregando
     * @param request requisição com URL a carregar
     * @return {@code true} se a URL foi tratada, {@code false}
     *         para o WebView carregar normalmente
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(view, request.getUrl().toString());
    }

    /**
     * Versão antiga do callback shouldOverrideUrlLoading.
     *
     * @param view WebView que está carregando
     * @param url  URL a carregar
     * @return {@code true} se a URL foi tratada
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(view, url);
    }

}
