package net.evvavel;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLException;

/**
 * The host-name check of CertificateHostnameVerifier (strict verification as in the network
 * kit's hostname verifiers): the host must match one of the certificate's DNS or IP subject
 * alternative names or, when it has none, its subject's common name. A wildcard stands for exactly
 * one leftmost label ("*.example.com" matches "a.example.com", not "example.com" or
 * "a.b.example.com").
 */
public final class HostnameChecker {
    private HostnameChecker() {
    }

    public static void checkHostname(String host, X509Certificate certificate) throws SSLException {
        if (host == null || certificate == null) {
            throw new SSLException("hostname or certificate is null");
        }
        String normalized = host.trim().toLowerCase(Locale.US);
        if (normalized.endsWith(".")) {
            normalized = normalized.substring(0, normalized.length() - 1);
        }
        List<String> names = subjectAltNames(certificate);
        if (names.isEmpty()) {
            String cn = commonName(certificate.getSubjectX500Principal().getName("RFC2253"));
            if (cn != null) {
                names.add(cn);
            }
        }
        for (String name : names) {
            if (matches(normalized, name.toLowerCase(Locale.US))) {
                return;
            }
        }
        throw new SSLException("hostname in certificate didn't match: <" + host + "> != " + names);
    }

    private static List<String> subjectAltNames(X509Certificate certificate) {
        List<String> names = new ArrayList<>();
        try {
            Collection<List<?>> entries = certificate.getSubjectAlternativeNames();
            if (entries != null) {
                for (List<?> entry : entries) {
                    // 2 is a DNS name, 7 an IP address.
                    if (entry.size() >= 2 && (Integer.valueOf(2).equals(entry.get(0)) || Integer.valueOf(7).equals(entry.get(0)))
                            && entry.get(1) instanceof String) {
                        names.add((String) entry.get(1));
                    }
                }
            }
        } catch (CertificateParsingException e) {
            // No usable alternative names: the common name decides.
        }
        return names;
    }

    /** The most specific (first, in RFC 2253 order) CN of a distinguished name, or null. */
    private static String commonName(String dn) {
        int start = 0;
        boolean escaped = false;
        for (int i = 0; i <= dn.length(); i++) {
            char c = i < dn.length() ? dn.charAt(i) : ',';
            if (escaped) {
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == ',' || c == '+') {
                String part = dn.substring(start, i).trim();
                if (part.regionMatches(true, 0, "CN=", 0, 3)) {
                    return part.substring(3).replace("\\", "");
                }
                start = i + 1;
            }
        }
        return null;
    }

    private static boolean matches(String host, String pattern) {
        if (pattern.endsWith(".")) {
            pattern = pattern.substring(0, pattern.length() - 1);
        }
        if (!pattern.startsWith("*.")) {
            return host.equals(pattern);
        }
        String suffix = pattern.substring(1);
        return host.endsWith(suffix) && host.length() > suffix.length()
                && host.lastIndexOf('.', host.length() - suffix.length() - 1) < 0;
    }
}
