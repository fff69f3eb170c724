/*
 * Accepts a TLS host only when HostnameChecker finds that the domain matches the peer's first
 * certificate. It returns false on any SSLException, which includes a peer that presented no
 * verified certificates.
 */
package net.evvavel;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import app.util.AppUtils;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String domain, SSLSession usession) {
        try {
            X509Certificate x509Certificate = (X509Certificate) usession.getPeerCertificates()[0];
            x509Certificate.getSubjectDN().getName();
            HostnameChecker.checkHostname(domain, x509Certificate);
            return true;
        } catch (SSLException e) {
            e.getMessage();
            AppUtils.withSecurityPrefix("");
            return false;
        }
    }

}
